/*
 * Declares Retrofit calls under files for reading one file with its content, uploading, listing
 * shared files and deleting a homework file.
 */
package com.zensato.app.core.content.controllers

import com.google.gson.JsonElement
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.deserialization.ContentFileResponse
import com.zensato.app.core.deserialization.FileResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

internal interface FilesController {

    /**
     * content=1 is a fixed query in the path, so only the id varies.
     */
    @GET("$FILES/{id}?content=1")
    fun getFileData(@Path("id") data: Long): Call<LegacyAPIResponse<ContentFileResponse>>

    /**
     * The file data travels as one form string, and the response is a bare JsonElement with no
     * envelope.
     */
    @FormUrlEncoded
    @POST(FILES)
    fun fileUpload(
        @Field("filename") fileName: String,
        @Field("filedata") fileData: String,
        @Field("filelength") fileLength: Long,
        @Field("mimetype") fileMimeType: String,
        @Field("employee") employee: Long,
        @Field("homework") homework: Long
    ): Call<JsonElement>

    @GET(FILES)
    fun getSharedFiles(): Call<LegacyAPIResponse<List<FileResponse>>>

    @HTTP(method = "DELETE", path = "$FILES/{id}", hasBody = true)
    fun deleteHomeworkFile(@Path("id") id: Long, @Body postBody: RequestBody)
            : Call<LegacyAPIResponse<JsonElement>>
}

// Endpoints
private const val FILES = "files"
