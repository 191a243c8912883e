/*
 * Home screen that shows a web page in a ShopWebView beside a two-level category menu in a side
 * drawer. initEventAndData sets up the expandable menu adapter over mMultiItemEntities, asks the
 * presenter for menu data, registers the JavaScript bridge under the name "android", and then
 * loads the page. The presenter answers through setAdapterData, which refills that same list with
 * level-0 beans carrying their children as sub-items. Pull-to-refresh reloads only the page, not
 * the menu. The drawer is opened and closed from the header buttons.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.core.bean.home.CateMenuBean;
import com.nornemex.vipapp.core.bean.home.CateMenuChildBean;
import com.nornemex.vipapp.mvp.adapter.HomeMenuAdapter;
import com.nornemex.vipapp.mvp.contract.MainContract;
import com.nornemex.vipapp.mvp.presenter.MainPresenter;
import com.nornemex.vipapp.mvp.ui.dialog.SearchDialogFragment;
import com.nornemex.vipapp.mvp.ui.web.JsAndJavaInteractive;
import com.nornemex.vipapp.utils.JudgeUtils;
import com.nornemex.vipapp.weight.ShopWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NormalHomeFragment extends BaseMVPFragment<MainPresenter> implements MainContract.View {

    @BindView(R.id.fg_home_refresh)
    SmartRefreshLayout mHomeRefresh;
    @BindView(R.id.home_rv_menu)
    RecyclerView mHomeRvMenu;
    @BindView(R.id.admin_web)
    ShopWebView mAdminWeb;
    @BindView(R.id.home_drawer)
    DrawerLayout mHomeDrawer;
    private HomeMenuAdapter mHomeMenuAdapter;
    /**
     * Shared by the adapter and setAdapterData, which clears and refills it. It holds only level-0
     * CateMenuBean entries; their children travel as sub-items.
     */
    private List<MultiItemEntity> mMultiItemEntities;

    public static NormalHomeFragment getInstance() {
        return new NormalHomeFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initEventAndData() {
        mMultiItemEntities = new ArrayList<>();
        mHomeMenuAdapter = new HomeMenuAdapter(mMultiItemEntities);

        mHomeMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.home_menu_lv0:
                    CateMenuBean menuBean = (CateMenuBean) adapter.getData().get(position);
                    // handlerExpand returns an offset that is subtracted from the tapped position
                    // before expanding or collapsing. For example, a tap at position 5 with a
                    // result of 2 acts on position 3.
                    int result = mHomeMenuAdapter.handlerExpand(position);
                    // The bean's current expanded flag picks the action: an expanded group
                    // collapses, anything else expands, both with true as the animate flag.
                    if (menuBean.isExpanded()) {
                        adapter.collapse(position - result, true); //collapse action
                    } else {
                        adapter.expand(position - result, true); //expand action
                    }
                    break;
                case R.id.home_menu_lv1:
                    CateMenuChildBean childBean = (CateMenuChildBean) adapter.getData().get(position);
                    // A child without a category URL is ignored, so judgeToWeb is never called
                    // with null.
                    if (childBean.getCategoryUrl() == null) {
                        return;
                    }
                    JudgeUtils.judgeToWeb(_mActivity, childBean.getCategoryUrl());
                    break;
                default:
                    break;
            }
        });
        mHomeRvMenu.setLayoutManager(new LinearLayoutManager(_mActivity));
        mHomeRvMenu.setAdapter(mHomeMenuAdapter);

        // Only the web page reloads here; the menu keeps whatever the presenter last delivered.
        mHomeRefresh.setOnRefreshListener(refreshLayout -> {
            mHomeRefresh.finishRefresh(1000);
            loadWeb();
        });

        // The menu request goes out before the page loads, and its result arrives later through
        // setAdapterData.
        mPresenter.queryMenu();
        /*js调用java代码*/
        mAdminWeb.addJavascriptInterface(new JsAndJavaInteractive((BaseMVPActivity) _mActivity, mAdminWeb), "android");
        // The bridge above is registered before this first load because Android exposes an added
        // JavaScript interface only to pages loaded after it.
        loadWeb();
    }

    private void loadWeb() {
        // The URL is rebuilt on every call as HOST + "?token=" + the current token, so a refresh
        // picks up a changed token. concat throws if getToken returns null.
        String url = HtmlParams.HOST
                .concat("?token=")
                .concat(mDataManager.getToken());

        mAdminWeb.loadUrl(url, true);
    }

    private void menuOpera() {
        // Toggles the start-side drawer: closes it when open, opens it otherwise.
        if (mHomeDrawer.isDrawerOpen(Gravity.START)) {
            mHomeDrawer.closeDrawer(Gravity.START);
        } else {
            mHomeDrawer.openDrawer(Gravity.START);
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setAdapterData(List<CateMenuBean> cateMenuBeans) {
        // A null result leaves the current menu as it is.
        if (cateMenuBeans == null) {
            return;
        }
        mMultiItemEntities.clear();
        for (int i = 0; i < cateMenuBeans.size(); i++) {
            CateMenuBean lv0 = cateMenuBeans.get(i);
            // Each child is copied into the bean's sub-item list so the adapter can expand it. A
            // bean with no children is still added, with no sub-items.
            if (lv0.getChildren() != null) {
                for (int j = 0; j < lv0.getChildren().size(); j++) {
                    lv0.addSubItem(lv0.getChildren().get(j));
                }
            }
            mMultiItemEntities.add(lv0);
        }
        mHomeMenuAdapter.replaceData(mMultiItemEntities);
    }

    @Override
    public void versionUpdate(String url) {

    }

    @OnClick({R.id.fg_home_menu, R.id.fg_home_search, R.id.home_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_home_menu:
                // The menu button only opens the drawer and the back button only closes it, so
                // repeated taps never flip it the other way.
                if (!mHomeDrawer.isDrawerOpen(Gravity.START)) {
                    mHomeDrawer.openDrawer(Gravity.START);
                }
                break;
            case R.id.fg_home_search:
                // A new search dialog is created on each tap and shown under the tag
                // "search_dialog".
                SearchDialogFragment searchDialogFragment = SearchDialogFragment.getInstance();
                searchDialogFragment.show(_mActivity.getSupportFragmentManager(), "search_dialog");
                break;
            case R.id.home_btn_back:
                if (mHomeDrawer.isDrawerOpen(Gravity.START)) {
                    mHomeDrawer.closeDrawer(Gravity.START);
                }
                break;
            default:
                break;
        }
    }
}
