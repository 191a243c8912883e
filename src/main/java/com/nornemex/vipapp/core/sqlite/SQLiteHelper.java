/*
 * Declares the search-history store: record a search, read the most recent searches, and clear
 * them all.
 */
package com.nornemex.vipapp.core.sqlite;

import com.nornemex.vipapp.core.bean.sqlite.SearchBean;

import java.util.List;

public interface SQLiteHelper {


    void insertSearch(SearchBean search);


    List<SearchBean> querySearch(int searchNum);

    void delSearch();
}
