/*
 * Declares the Retrofit service for shift trades and releases: listing managed, available and
 * requested ones, reading one request, creating trades or releases, approving, activating,
 * cancelling, rejecting and deactivating them, and fetching conflicts. Most calls live under
 * mobile/trade and return DTRObject values wrapped in ApiResponse.
 */
package com.zensato.app.core.content.controllers;

import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.deserialization.trade.TradeConflict;
import com.zensato.app.core.model.DTRObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TradeController {
    String MOBILE_TRADE = "mobile/trade";
    String TRADE = "trade";

    @GET(MOBILE_TRADE + "/manage")
    Call<ApiResponse<List<DTRObject>>> getManageTradeRelease(
            @Query("start_date") String startDate,
            @Query("end_date") String endDate);

    @GET(MOBILE_TRADE + "/available")
    Call<ApiResponse<List<DTRObject>>> getAvailableTradeRelease();

    @GET(MOBILE_TRADE + "/{trade_id}")
    Call<ApiResponse<DTRObject>> getRequest(@Path("trade_id") long tradeId);

    /**
     * createTrade and createRelease POST to the same path and differ only in sending
     * shift_user_ids versus employee_ids; swap is a long and always included.
     */
    @FormUrlEncoded
    @POST(MOBILE_TRADE)
    Call<ApiResponse<DTRObject>> createTrade(
            @Field("shift_id") long shiftId,
            @Field("shift_user_ids") String shiftIds,
            @Field("reason") String reason,
            @Field("swap") long swap);

    @FormUrlEncoded
    @POST(MOBILE_TRADE)
    Call<ApiResponse<DTRObject>> createRelease(
            @Field("shift_id") long shiftId,
            @Field("employee_ids") String employeeIds,
            @Field("reason") String reason,
            @Field("swap") long swap);

    @FormUrlEncoded
    @PUT(MOBILE_TRADE + "/{trade_id}/approve")
    Call<ApiResponse<DTRObject>> approveRequest(
            @Path("trade_id") long tradeId,
            @Field("trade_user_ids") String tradeUserIds);

    @FormUrlEncoded
    @PUT(MOBILE_TRADE + "/{trade_id}/activate")
    Call<ApiResponse<DTRObject>> managerApproveRequest(
        @Path("trade_id") long tradeId,
        @Field("trade_user_ids") String tradeUserIds);

    @PUT(MOBILE_TRADE + "/{trade_id}/cancel")
    Call<ApiResponse<DTRObject>> cancelRequest(@Path("trade_id") long tradeId);

    @FormUrlEncoded
    @PUT(MOBILE_TRADE + "/{trade_id}/reject")
    Call<ApiResponse<DTRObject>> rejectRequest(
            @Path("trade_id") long tradeId,
            @Field("trade_user_ids") String tradeUserIds,
            @Field("reason") String reason);

    @PUT(MOBILE_TRADE + "/{trade_id}/deactivate")
    Call<ApiResponse<DTRObject>> managerRejectTrade(@Path("trade_id") long tradeId);

    /**
     * Its deprecated twin below hits the same URL with the same query but parses into ApiResponse
     * rather than LegacyAPIResponse.
     */
    @GET(MOBILE_TRADE + "/requested")
    Call<LegacyAPIResponse<List<DTRObject>>> getRequestedTradeRelease(
        @Query("start_date") String startDate,
        @Query("end_date") String endDate,
        @Query("status") long status);

    @Deprecated
    @GET(MOBILE_TRADE + "/requested")
    Call<ApiResponse<List<DTRObject>>> getRequestedTradeReleaseOld(
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("status") long status);

    /**
     * Uses the literal path trade/{trade_id}/conflicts, outside mobile/trade, and returns a list
     * of lists of TradeConflict.
     */
    @GET("trade/{trade_id}/conflicts")
    Call<ApiResponse<List<List<TradeConflict>>>> getTradeConflicts(@Path("trade_id") long tradeId);
}
