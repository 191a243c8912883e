/*
 * Runs the app's account and address requests through the DataManager of ShopApp's component
 * against the server that TestServer starts, with no screens involved. Each request first fills
 * the app's shared parameter map with setArrayMap(true, ...), which starts a new map, and then
 * passes getArrayMap() to a DataManager call. Most calls are read with blockingFirst, so the test
 * thread waits for the answer. The bad-token test instead goes through RxUtils' scheduler helper
 * and a BaseObserver, so its answer arrives on the main looper and is pumped with
 * TestServer.await.
 */
package com.nornemex.vipapp;

import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.BaseResponse;
import com.nornemex.vipapp.core.bean.user.AddressBean;
import com.nornemex.vipapp.core.bean.user.UserResponse;
import com.nornemex.vipapp.core.http.exception.ServerException;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;

import server.ShopServer;

import static com.nornemex.vipapp.Screens.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's account and address calls, through the DataManager of ShopApp's Dagger graph, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobTest {

    /**
     * The single server that TestServer keeps for the whole JVM; newUser uses it to create the
     * account.
     */
    private ShopServer mServer;
    private ShopApp mApp;
    private DataManager mDataManager;

    @Before
    public void setUp() throws Exception {
        // start must run before the app reads HtmlParams: it sets vipapp.host when that is unset,
        // and it throws IllegalStateException if HOST already holds another value.
        mServer = TestServer.start();
        mApp = ShopApp.getInstance();
        // CoreTest shows that every call returns the same DataManager, so this field and later
        // lookups share stored user and token.
        mDataManager = ShopApp.getAppComponent().getDataManager();
    }

    @Test
    public void registerLogInReadTheUserAndKeepAddresses() {
        String mobile = "13912345678";
        // The lines below read the token and the user id from DataManager, so they rely on the new
        // user being stored by this point.
        newUser(mServer, mobile, "secret");

        // The keys and values alternate; true drops every parameter set by earlier requests.
        mApp.setArrayMap(true, "userId", mDataManager.getUserInfo("id"), "token", mDataManager.getToken());
        UserResponse user = mDataManager.getUser(mApp.getArrayMap()).blockingFirst();
        assertEquals(mobile, user.getUserBean().getMobile());
        assertEquals("2027", user.getUserBean().getKaoyanYear());

        // A null id makes the server create an address. The three area parts come back joined with
        // commas in area, and the string "1" for isDefault reads back as the int 1.
        saveAddress(null, "Li Lei", "湖北省", "武汉市", "洪山区", "1 Luojia Road", "1");
        // The user is new, so the first entry is the address just saved.
        AddressBean added = addresses().get(0);
        assertEquals("湖北省,武汉市,洪山区", added.getArea());
        assertEquals(1, added.getIsDefault());

        // The edit screen sends "null" for the parts the picker did not set: they keep their values.
        saveAddress(String.valueOf(added.getId()), "Han Mei", "null", "null", "null", "2 Luojia Road", "0");
        // The edit reuses the created id, so the list still holds one entry rather than two.
        List<AddressBean> edited = addresses();
        assertEquals(1, edited.size());
        assertEquals("Han Mei", edited.get(0).getAcceptName());
        assertEquals("湖北省,武汉市,洪山区", edited.get(0).getArea());
        assertEquals(0, edited.get(0).getIsDefault());

        // A delete needs the id from the first listing; key 0 means success, the same check
        // saveAddress makes.
        mApp.setArrayMap(true, "token", mDataManager.getToken(), "userId", mDataManager.getUserInfo("id"), "addrId", added.getId());
        assertEquals(0, mDataManager.delUserAddr(mApp.getArrayMap()).blockingFirst().getKey());
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void aBadTokenEndsInServerExceptionAndTheTokenErrorPath() {
        // One-element arrays let the lambdas write results that the test reads afterwards, because
        // captured locals must be effectively final.
        final Throwable[] error = new Throwable[1];
        final String[] tokenError = new String[1];
        // A dynamic proxy acts as the BaseView. Every method returns null, and only tokenError
        // records its first argument, which is the path the asserts below expect BaseObserver to
        // take.
        BaseView view = (BaseView) Proxy.newProxyInstance(BaseView.class.getClassLoader(), new Class<?>[]{BaseView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("tokenError")) tokenError[0] = (String) args[0];
                    return null;
                });
        mApp.setArrayMap(true, "userId", "1", "token", "no-such-token");
        // Unlike blockingFirst, this subscription returns at once. doOnError keeps the throwable
        // before BaseObserver handles it.
        mDataManager.getUser(mApp.getArrayMap())
                .compose(RxUtils.<UserResponse>rxSchedulerHelper())
                .doOnError(e -> error[0] = e)
                .subscribeWith(new BaseObserver<UserResponse>(view) {
                });
        // The answer comes back on the main looper, which this test thread runs.
        TestServer.await(() -> tokenError[0] != null);
        // The throwable's string is the assertion message, so a failure shows what actually
        // arrived.
        assertTrue(String.valueOf(error[0]), error[0] instanceof ServerException);
        assertEquals(Constants.TOKEN_ERROR, ((ServerException) error[0]).getCode());
        assertEquals(error[0].getMessage(), tokenError[0]);
    }

    /**
     * A null id creates an address and any other id edits that one. The assert fails with the
     * server's own message when key is not 0.
     */
    private void saveAddress(String id, String name, String province, String city, String district, String address, String isDefault) {
        mApp.setArrayMap(true, "token", mDataManager.getToken(), "userId", mDataManager.getUserInfo("id"), "id", id,
                "acceptName", name, "province", province, "city", city, "area", district, "address", address,
                "mobile", "13912345678", "isDefault", isDefault);
        BaseResponse answer = mDataManager.editUserAddr(mApp.getArrayMap()).blockingFirst();
        assertEquals(answer.getMessage(), 0, answer.getKey());
    }

    /**
     * Only the first page of up to 10 addresses is read, which is enough here because the user
     * never has more than one.
     */
    private List<AddressBean> addresses() {
        mApp.setArrayMap(true, "token", mDataManager.getToken(), "userId", mDataManager.getUserInfo("id"), "pageNum", 1, "pageSize", 10);
        return mDataManager.queryAddress(mApp.getArrayMap()).blockingFirst().getAddressResponse().getContent();
    }
}
