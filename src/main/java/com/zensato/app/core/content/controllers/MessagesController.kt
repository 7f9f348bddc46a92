/*
 * Retrofit interface for the conversation and wall-post endpoints under the "messages" path; each
 * method only builds a Call, which the caller must execute or enqueue. Conversations arrive as an
 * Int-keyed map inside a LegacyAPIResponse, and wall posts as a list. New wall posts and replies
 * share one POST path and differ only in their form fields.
 */
package com.zensato.app.core.content.controllers

import com.google.gson.JsonElement
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.model.Conversation
import com.zensato.app.core.model.WallPost
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

private const val MESSAGES = "messages"
private const val WALL = "wall"

interface MessagesController {
    /**
     * Both conversation lookups use the same path, so only the query parameters tell the server
     * which lookup is wanted.
     */
    @GET(MESSAGES)
    fun getConversation(@Query("id") id: Long, @Query("offset") offset: Int): Call<LegacyAPIResponse<HashMap<Int, Conversation>>>

    @GET(MESSAGES)
    fun getConversations(@Query("mode") mode: String, @Query("limit") limit: Int, @Query("offset") offset: Int): Call<LegacyAPIResponse<HashMap<Int, Conversation>>>

    @GET("$MESSAGES/$WALL")
    fun getWallMessages(@Query("limit") limit: Int, @Query("offset") offset: Int): Call<LegacyAPIResponse<List<WallPost>>>

    @FormUrlEncoded
    @POST("$MESSAGES/$WALL")
    fun postWallMessage(@Field("title") title: String, @Field("post") message: String, @Field("sticky") sticky: Int): Call<LegacyAPIResponse<JsonElement>>

    @FormUrlEncoded
    @POST("$MESSAGES/$WALL")
    fun postWallMessageReply(@Field("id") id: Long, @Field("post") message: String): Call<LegacyAPIResponse<JsonElement>>

    @HTTP(method = "DELETE", path = "$MESSAGES/$WALL/{id}", hasBody = true)
    fun deleteWallMessage(@Path("id") id: Long, @Body body: RequestBody): Call<LegacyAPIResponse<JsonElement>>
}
