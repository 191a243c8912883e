/*
 * Shows a full-screen search dialog anchored to the bottom, with the user's recent searches as
 * tappable tags. When the dialog is set up, initEventAndData starts a worker thread that reads up
 * to 15 stored keys. It then posts setData to the main thread, which renders those keys in the
 * flow layout. The keyboard's send action, the right button and the tag callback all go through
 * searchEvent, which opens the web search page, saves the key to history and dismisses the dialog.
 * The delete button clears the stored history and removes the tags.
 */
package com.nornemex.vipapp.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.fragment.AbstractSimpleDialogFragment;
import com.nornemex.vipapp.core.bean.sqlite.SearchBean;
import com.nornemex.vipapp.utils.JudgeUtils;
import com.nornemex.vipapp.utils.SoftInputUtil;
import com.nornemex.vipapp.utils.encode.EncodeTool;
import com.nornemex.vipapp.weight.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 搜索对话框
 */
public class SearchDialogFragment extends AbstractSimpleDialogFragment {

    @BindView(R.id.search_btn_back)
    ImageButton mSearchBtnBack;

    @BindView(R.id.search_et_search)
    EditText mSearchEtSearch;

    @BindView(R.id.search_fl_container)
    FlowLayout mSearchFlContainer;

    @BindView(R.id.search_btn_del)
    ImageButton mSearchBtnDel;

    /**
     * Recent search keys, filled by querySearch's worker thread before setData hands the list to
     * the flow layout.
     */
    private List<String> mSearchBeans;

    /**
     * Takes no arguments and sets no argument bundle.
     */
    public static SearchDialogFragment getInstance() {

        return new SearchDialogFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog style has to be set in onCreate, before the dialog is built, for it to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart because getDialog() only returns the built dialog after onCreateDialog
        // has run; width and height are the display's pixel size.
        getDialog().getWindow().getAttributes().width = getResources().getDisplayMetrics().widthPixels;
        getDialog().getWindow().getAttributes().height = getResources().getDisplayMetrics().heightPixels;
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_search;
    }

    @Override
    protected void initEventAndData() {
        mSearchBeans = new ArrayList<>();

        // Accepts the keyboard's send action, or an Enter key's press (not its release) when the
        // editor action comes from a hardware key; a null event with another action id is ignored.
        mSearchEtSearch.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEND
                    || event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN) {

                String key = mSearchEtSearch.getText().toString().trim();
                return searchEvent(key);
            }

            return false;
        });

        // Fifteen is passed on to the data manager's query as the number of keys to load.
        querySearch(15);
    }

    /**
     * Returns true only when a search was launched; the editor listener returns this value, so an
     * empty key leaves the key event unconsumed.
     */
    private boolean searchEvent(String key) {
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(getContext(), "请输入关键字", Toast.LENGTH_SHORT).show();
            return false;
        }

        SoftInputUtil.hideSoftInput(getContext(), mSearchEtSearch);
        // The key goes through String.getBytes() with the platform default charset, then Base64,
        // as the "key" parameter of the searchResult page under HtmlParams.HOST.
        JudgeUtils.judgeToWebWithParams(getContext(), HtmlParams.HOST + "searchResult", "key",
                EncodeTool.base64Encode2String(key.getBytes()));
        // Saved after the page is launched; the insert thread touches no views, so it can finish
        // after dismiss().
        insertSearch(key);
        dismiss();
        return true;
    }


    /**
     * Must run on the main thread because it styles and fills views, so querySearch posts it;
     * searchEvent is passed as the tags' callback.
     */
    private void setData() {
        mSearchFlContainer.setTextSize(14);
        mSearchFlContainer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        mSearchFlContainer.setBackgroundResource(R.drawable.bg_frame_search);
        mSearchFlContainer.setHorizontalSpacing(10);
        mSearchFlContainer.setVerticalSpacing(10);
        mSearchFlContainer.setTextPaddingH(15);
        mSearchFlContainer.setTextPaddingV(3);
        mSearchFlContainer.setFlowLayout(mSearchBeans, this::searchEvent);
    }

    /**
     * 查询最近搜索
     */
    private void querySearch(int size) {
        // The post goes through this view, so setData runs on the main thread rather than on the
        // worker thread.
        FlowLayout container = mSearchFlContainer;
        new Thread(() -> {
            // The size argument is handed to the data manager, which decides the order of the
            // returned beans.
            List<SearchBean> searchBeanList = ShopApp.getAppComponent().getDataManager().querySearch(size);
            for (int i = 0; i < searchBeanList.size(); i++) {
                mSearchBeans.add(searchBeanList.get(i).getKey());
            }

            // Views are only built while the fragment is not being removed, on the main thread.
            if (!isRemoving()) {
                container.post(this::setData);
            }
        }).start();
    }

    /**
     * 插入最近搜索
     */
    private void insertSearch(String key) {
        new Thread(() -> {
            SearchBean searchBean = new SearchBean();
            // Stores the search time in milliseconds since the epoch alongside the key.
            searchBean.setCreateTime(System.currentTimeMillis());
            searchBean.setKey(key);
            ShopApp.getAppComponent().getDataManager().insertSearch(searchBean);
        }).start();
    }

    private void delSearch() {
        // The database delete runs on its own thread while the tags are removed at once on the
        // main thread.
        new Thread(() -> ShopApp.getAppComponent().getDataManager().delSearch()).start();
        mSearchFlContainer.removeAllViews();
    }

    @OnClick({R.id.search_btn_back, R.id.search_btn_right, R.id.search_btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn_back:
                dismiss();
                break;

            case R.id.search_btn_right:
                // Same trimmed-text path as the keyboard action; the boolean result is not needed
                // here.
                String key = mSearchEtSearch.getText().toString().trim();
                searchEvent(key);
                break;

            case R.id.search_btn_del:
                delSearch();
                break;

            default:
                break;
        }

    }


}
