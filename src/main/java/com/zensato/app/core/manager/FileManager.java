/*
 * Sends file-related requests through the controllers exposed by RetrofitService and reports each
 * outcome to a listener supplied by the caller. Both upload methods read the whole file into a
 * byte array sized from its length and Base64-encode it without line breaks. They send that text
 * as a request argument rather than as a multipart body. Results arrive on the callbacks that
 * Retrofit's enqueue drives, and the stored Context supplies localized error text and is handed to
 * AppCallback. Listing shared files, uploading an avatar and uploading a file are independent, so
 * no call order is needed between them.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zensato.app.core.StringIds;
import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.deserialization.FileResponse;
import com.zensato.app.core.deserialization.ImageUploadResponse;
import com.zensato.app.core.deserialization.training.TrainingUploadResponse;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.FileUtils;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileManager {
    public RetrofitService retrofitService;

    public Context context;

    public FileManager(Context context, RetrofitService  retrofitService) {
        this.context = context;
        this.retrofitService = retrofitService;
    }

    /**
     * Receives the outcome of uploadFile: a parsed TrainingUploadResponse on success, otherwise a
     * localized upload error message.
     */
    public interface FileUploadListener {
        void onFileUploaded(TrainingUploadResponse response);
        void onFileUploadError(String error);
    }

    /**
     * Receives the outcome of uploadAvatar2; the error text is either the message of a throwable
     * or an empty string.
     */
    public interface AvatarUploadListener {
        void onAvatarUploaded();
        void onAvatarUploadError(String error);
    }

    /**
     * Hands the data field of the response body to the listener; a failure is logged and forwarded
     * as the error's joined message.
     */
    public void loadSharedFiles(final ListCallback<FileResponse> listener) {
        retrofitService.getFilesController().getSharedFiles().enqueue(new AppCallback<LegacyAPIResponse<List<FileResponse>>>(context) {
            @Override
            public void onSuccess(Call<LegacyAPIResponse<List<FileResponse>>> call, Response<LegacyAPIResponse<List<FileResponse>>> response) {
                listener.onLoaded(response.body().getData());
            }

            @Override
            public void onError(AppError error) {
                Logger.logError(error.getJoinedMessage());
                listener.onError(error.getJoinedMessage());
            }
        });
    }

    public void uploadAvatar2(File file, final long employeeId, final AvatarUploadListener listener) {
        int size = (int) file.length();
        byte[] bytes = new byte[size];

        // A zero count from readFileInto counts as a failure, so no request is sent and the
        // listener gets the localized upload error straight away.
        if(FileUtils.readFileInto(file, bytes) == 0){
            listener.onAvatarUploadError(context.getString(StringIds.uploadError));
            return;
        }

        String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);

        // employeeId is passed in two argument positions of uploadAvatar, and the callbacks below
        // check listener for null while the early return above does not.
        retrofitService.getStaffController().uploadAvatar(employeeId, encoded, employeeId).enqueue
                (new CustomCallback<ApiResponse<ImageUploadResponse>>() {
                    @Override
                    public void onError(Call<ApiResponse<ImageUploadResponse>> call, Throwable t) {
                        if (listener != null) {
                            listener.onAvatarUploadError(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<ApiResponse<ImageUploadResponse>> call, Response<ApiResponse<ImageUploadResponse>> response) {
                        // Success needs both a response and a body; a missing body is reported as
                        // an error with an empty message.
                        if (listener != null && response != null && response.body() != null) {
                            listener.onAvatarUploaded();
                        } else {
                            if (listener != null) {
                                listener.onAvatarUploadError("");
                            }
                        }
                    }
                });

    }

    public void uploadFile(File file, final String filename, long id, final FileUploadListener listener) {
        // The extension is the text after the last dot, so "report.v2.pdf" gives "pdf", and a name
        // with no dot leaves it empty.
        String extension = "";

        if (filename.contains(".")) {
            extension = filename.substring(filename.lastIndexOf(".") + 1);
        }

        String type;

        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        // An extension that MimeTypeMap cannot map falls back to the generic binary type.
        if (type == null) {
            type = "application/octet-stream";
        }

        int size = (int) file.length();
        byte[] bytes = new byte[size];

        int bytesRead = FileUtils.readFileInto(file, bytes);

        if(bytesRead != 0) {
            final String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);

            // Besides the Base64 text, the request carries the filename, the int length used to
            // size the buffer, the MIME type, the current employee's id from AppPrefs and the
            // caller's id.
            retrofitService.getFilesController().fileUpload(filename, encoded, size, type, AppPrefs.getCurrentEmployee().getId(), id).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    Logger.logError("Done");
                    // The body is taken as raw JSON so that a bare primitive can be told apart
                    // from an object: a null body or a primitive counts as failure, and anything
                    // else is mapped to TrainingUploadResponse with the shared Gson instance.
                    final JsonElement jsonResponse = response.body();

                    if (jsonResponse == null || jsonResponse.isJsonPrimitive()) {
                        Logger.logError("File upload error");

                        listener.onFileUploadError(context.getString(StringIds.uploadError));
                    } else {
                        Logger.logVerbose("File uploaded");

                        final Gson gson = GsonProvider.getInstance().getGson();
                        final TrainingUploadResponse trainingUploadResponse = gson.fromJson(jsonResponse, TrainingUploadResponse.class);
                        listener.onFileUploaded(trainingUploadResponse);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // The throwable's message goes only to the log; the listener sees just the
                    // generic localized error.
                    Logger.logError(t.getMessage());
                    listener.onFileUploadError(context.getString(StringIds.uploadError));
                }
            });
        } else {
            listener.onFileUploadError(context.getString(StringIds.uploadError));
        }
    }
}
