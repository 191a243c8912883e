/*
 * Stores search history through a DAO fetched from the application's DAO session on every call,
 * keeping one row per search key. A repeated search refreshes that row's create time instead of
 * adding a row. Reads return the newest rows first, and deletion empties the whole table.
 */
package com.nornemex.vipapp.core.sqlite;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.bean.sqlite.SearchBean;
import com.nornemex.vipapp.core.dao.SearchBeanDao;

import java.util.List;

import javax.inject.Inject;

public class SQLiteHelperImpl  implements SQLiteHelper {

    @Inject
    public SQLiteHelperImpl() {
    }

    @Override
    public void insertSearch(SearchBean search) {
        //获取搜索记录的Dao
        SearchBeanDao searchDao = ShopApp.getInstance().getDaoSession().getSearchBeanDao();
        //去查询Sqlite的数据库中是否有添加的数据
        SearchBean dataQuery=searchDao.queryBuilder().where(SearchBeanDao.Properties.Key.eq(search.getKey())).build().unique();
        // unique() gives null when no row has this key, so a first search inserts a row; a repeat
        // only moves the existing row's timestamp, which lifts it to the top of querySearch.
        if(dataQuery==null){
            //插入数据
            searchDao.insert(search);
        }else{
            //更新
            dataQuery.setCreateTime(search.getCreateTime());//只需要更新提交时间字段即可
            searchDao.update(dataQuery);
        }
    }

    @Override
    public List<SearchBean> querySearch(int searchNum) {

        SearchBeanDao searchDao = ShopApp.getInstance().getDaoSession().getSearchBeanDao();
        /**
         * 时间降序排列，从最近到最远
         * searchNum 显示最近你搜索的searchNum个数
         */
        return searchDao.queryBuilder().offset(0).limit(searchNum).orderDesc(SearchBeanDao.Properties.CreateTime).list();
    }

    @Override
    public void delSearch() {
        SearchBeanDao searchDao = ShopApp.getInstance().getDaoSession().getSearchBeanDao();
        // Removes every stored search, not only the ones querySearch would return.
        searchDao.deleteAll();
    }
}
