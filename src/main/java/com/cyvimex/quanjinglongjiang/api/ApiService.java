/*
 * Declares the server's endpoints as Retrofit GET calls returning Rx Observables; Retrofit sends
 * each argument URL-encoded as a query parameter, and Gson parses the reply.
 */
package com.cyvimex.quanjinglongjiang.api;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.quanjinglongjiang.bean.BuyCardInfo;
import com.cyvimex.quanjinglongjiang.bean.CardInfo;
import com.cyvimex.quanjinglongjiang.bean.CardrightbuyInfo;
import com.cyvimex.quanjinglongjiang.bean.FivemainBean;
import com.cyvimex.quanjinglongjiang.bean.LaudManagerReponseBean;
import com.cyvimex.quanjinglongjiang.bean.ModifyAvatarResponseBean;
import com.cyvimex.quanjinglongjiang.bean.NearPersonListBean;
import com.cyvimex.quanjinglongjiang.bean.SuserInfo;
import com.cyvimex.quanjinglongjiang.bean.WalletInfo;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.FollowResBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.quanjinglongjiang.ui.person.bean.OtherBiuBean;
import com.cyvimex.quanjinglongjiang.ui.person.bean.OtherThreadBean;
import com.cyvimex.quanjinglongjiang.ui.person.bean.PersonIndexBean;
import com.cyvimex.quanjinglongjiang.ui.wallet.bean.WallTokenbean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's requests. Each takes the JSON text that its caller builds as the "data" parameter.
 */
public interface ApiService {
    /**
     * Most replies are BaseRespose envelopes whose typed data RxHelper.handleResult unwraps,
     * failing the stream when code is not "0".
     */
    @GET("card/main")
    Observable<BaseRespose<FivemainBean>> getFiveMainData(@Query("data") String data);

    @GET("card/card")
    Observable<BaseRespose<CardInfo>> getFiveCardData(@Query("data") String data);

    @GET("card/cast")
    Observable<BaseRespose<CardrightbuyInfo>> getCardCastInfo(@Query("data") String data);

    /**
     * Here data is a list, so the JSON payload must be an array.
     */
    @GET("card/buy")
    Observable<BaseRespose<List<BuyCardInfo>>> getCardBuyInfo(@Query("data") String data);

    /**
     * Returns a SuserInfo, the card session whose sauth Api sends as a header.
     */
    @GET("card/pwd")
    Observable<BaseRespose<SuserInfo>> FiveEdpwd(@Query("data") String data);

    @GET("bbs/modules")
    Observable<BaseRespose<SelectModuleBean>> getModuleData(@Query("data") String data);

    /**
     * Not wrapped in BaseRespose, so handleResult cannot be composed onto it; callers read
     * FollowResBean themselves.
     */
    @GET("bbs/follow")
    Observable<FollowResBean> followModule(@Query("data") String data);

    /**
     * With the raw type, only code and msg have a declared type.
     */
    @GET("user/bindphone")
    Observable<BaseRespose> getCodeWithBinding(@Query("data") String data);

    @GET("user/pwd")
    Observable<BaseRespose> modifyPassword(@Query("data") String data);

    @GET("user/datum")
    Observable<BaseRespose> saveUserDatum(@Query("data") String data);

    /**
     * The reply carries the new avatar's value in ModifyAvatarResponseBean.avatar.
     */
    @GET("user/avatar")
    Observable<BaseRespose<ModifyAvatarResponseBean>> saveUserHead(@Query("data") String data);

    @GET("user/otherbiu")
    Observable<BaseRespose<OtherBiuBean>> getOtherBiu(@Query("data") String data);

    @GET("user/otherthread")
    Observable<BaseRespose<OtherThreadBean>> getOtherThread(@Query("data") String data);

    @GET("user/index")
    Observable<BaseRespose<PersonIndexBean>> getPersonIndex(@Query("data") String data);

    @GET("user/wallet")
    Observable<BaseRespose<WalletInfo>> getWalletInfo(@Query("data") String data);

    @GET("user/token")
    Observable<BaseRespose<WallTokenbean>> getWalletToken(@Query("data") String data);

    /**
     * Followed and nearby users share one list type, NearPersonListBean.
     */
    @GET("user/attention")
    Observable<BaseRespose<NearPersonListBean>> getAttentionPerson(@Query("data") String data);

    @GET("user/nearby")
    Observable<BaseRespose<NearPersonListBean>> getNearPerson(@Query("data") String data);

    /**
     * The only call not taking JSON in data: the target user's id goes as the query parameter
     * tuid.
     */
    @GET("user/follow")
    Observable<BaseRespose<Object>> followPerson(@Query("tuid") String tuid);

    @GET("user/laud")
    Observable<BaseRespose<LaudManagerReponseBean>> laudPushStateManager(@Query("data") String data);
}
