/*
 * Lists the user's shipping addresses with pull-to-refresh and load-more, and lets each row be
 * edited, deleted or marked as default. The presenter calls setAddressData to replace the rows,
 * addAddressData to append a page, uiComplete to stop the indicators, setLoadMoreUi to switch
 * load-more, and removeItem after a delete. The add and edit form posts an AddressEvent when it
 * closes, and the subscription here turns that into a refresh. The extra param1 sets the title,
 * and param2 of 1 makes a row tap return RESULT_OK.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.bean.user.AddressBean;
import com.nornemex.vipapp.event.AddressEvent;
import com.nornemex.vipapp.mvp.adapter.AddressAdapter;
import com.nornemex.vipapp.mvp.contract.AddressContract;
import com.nornemex.vipapp.mvp.presenter.AddressPresenter;
import com.nornemex.vipapp.utils.LogUtil;
import com.nornemex.vipapp.utils.SpaceItemDecoration;
import com.nornemex.vipapp.utils.UnitsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的地址
 */
public class AddressActivity extends BaseMVPActivity<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.add_toolbar_title)
    TextView mAddToolbarTitle;

    @BindView(R.id.add_toolbar)
    Toolbar mAddToolbar;

    @BindView(R.id.add_btn_right)
    TextView mAddBtnRight;

    @BindView(R.id.address_rv)
    RecyclerView mAddressRv;

    @BindView(R.id.address_srl)
    SmartRefreshLayout mAddressSrl;

    /**
     * Rows handed to the adapter; the click handlers read the tapped row from it by position.
     */
    private List<AddressBean> mData;
    private AddressAdapter mAddressAdapter;
    /**
     * 1 puts the screen in picking mode, where tapping a row ends it with RESULT_OK.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initEventAndData() {
        String toolbarTitle = getIntent().getStringExtra("param1");
        mType = getIntent().getIntExtra("param2", 0);
        setToolBar(mAddToolbar, mAddToolbarTitle, TextUtils.isEmpty(toolbarTitle) ? "我的地址" : toolbarTitle);

        mData = new ArrayList<>();
        mAddressAdapter = new AddressAdapter(R.layout.list_item_address, mData);

        mAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mType == 1) {
                // The result carries only RESULT_OK, with no intent data naming the tapped
                // address.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        mAddressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.address_btn_edit://编辑
                    // Opens the form in mode 1 with the row's bean as param2, which are the extras
                    // AddActivity reads for editing.
                    startActivity(new Intent(getApplicationContext(), AddActivity.class)
                            .putExtra("param1", 1)
                            .putExtra("param2", mData.get(position))
                    );
                    break;
                case R.id.address_btn_del://删除
                    // The position goes with the id so that removeItem can drop that row when the
                    // presenter reports the delete.
                    mPresenter.delAddress(mData.get(position).getId(), position);
                    break;
                case R.id.address_tag://默认
                    try {
                        LogUtil.e("add_cb_default");
                        AddressBean addressBean = mData.get(position);
                        // The stored area holds three comma-separated parts; a missing one is
                        // null, which the request leaves out.
                        String[] strings = Arrays.copyOf(addressBean.getArea().split(","), 3);
                        // The new flag is the opposite of the tag's selected state: selected sends
                        // "0" and unselected sends "1". The other fields are sent again unchanged
                        // from the row. A null area throws, is caught, and no request is made.
                        mPresenter.updateAddress(addressBean.getId() + "", addressBean.getAcceptName(), strings[0], strings[1], strings[2], addressBean.getAddress(), addressBean.getMobile(), view.isSelected() ? "0" : "1");
                    } catch (Exception e) {

                    }

                    break;
            }
        });

        mAddressRv.setLayoutManager(new LinearLayoutManager(this));
        mAddressRv.addItemDecoration(new SpaceItemDecoration(UnitsUtils.dp2px(this, 10)));
        mAddressRv.setAdapter(mAddressAdapter);
        // The first page is requested here; later refreshes and pages come through the listener
        // set below.
        mPresenter.queryAddress(true);

        mAddressSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadAddress();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshAddress();
            }
        });

        // Updates that arrive while the activity is finishing are dropped by the filter; the
        // subscription ends with the activity.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(AddressEvent.class)
                .filter(addressEvent -> !isFinishing())
                .subscribe(addressEvent -> mPresenter.refreshAddress()));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.add_btn_right)
    public void onViewClicked() {
        startActivity(new Intent(getApplicationContext(), AddActivity.class));
    }

    @Override
    public void initAddressPicker() {

    }

    @Override
    public void setAddressData(List<AddressBean> addressBeanList) {
        // A null list is ignored and the current rows stay as they are.
        if (addressBeanList == null) {
            return;
        }

        mAddressAdapter.replaceData(addressBeanList);
    }

    @Override
    public void addAddressData(List<AddressBean> addressBeanList) {
        if (addressBeanList == null) {
            return;
        }

        mAddressAdapter.addData(addressBeanList);
    }

    @Override
    public void uiComplete() {
        // Each indicator is finished only while it is running, so one call serves both refresh and
        // load-more completion.
        if (mAddressSrl.isRefreshing()) {
            mAddressSrl.finishRefresh();
        }

        if (mAddressSrl.isLoading()) {
            mAddressSrl.finishLoadMore();
        }
    }

    @Override
    public void setLoadMoreUi(boolean load) {
        // The presenter decides whether more pages can be loaded, and the flag here turns the
        // load-more gesture on or off.
        mAddressSrl.setEnableLoadMore(load);
    }

    @Override
    public void removeItem(int pos) {
        mAddressAdapter.remove(pos);
    }

    @Override
    public void closeActivity() {
        // Unlike on the form screen, completion here does not finish the activity; it reloads the
        // list.
        mPresenter.refreshAddress();
    }
}
