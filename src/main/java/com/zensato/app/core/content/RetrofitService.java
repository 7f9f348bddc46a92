/*
 * Builds and caches the Retrofit controller interfaces the app uses to reach its HTTP API, sharing
 * one Gson setup and one chain of OkHttp interceptors. The constructor fills in the static URLs
 * and keys and the single mutable Retrofit.Builder. An instance must therefore be constructed
 * before any static create method or getter runs. Each private create method picks an OkHttp
 * client (bearer token, API key query parameter, or neither) and a base URL, then asks the shared
 * builder for the interface. Getters create their controller on first use and cache it, while the
 * setup and reset methods swap the token and rebuild or drop those cached instances together.
 */
package com.zensato.app.core.content;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.content.adapters.BooleanAdapter;
import com.zensato.app.core.content.adapters.DateAdapter;
import com.zensato.app.core.content.adapters.ISODateAdapter;
import com.zensato.app.core.content.adapters.InnerObjectCollectionAdapter;
import com.zensato.app.core.content.controllers.AccountController;
import com.zensato.app.core.content.controllers.AvailabilityController;
import com.zensato.app.core.content.controllers.ClairController;
import com.zensato.app.core.content.controllers.CompanyController;
import com.zensato.app.core.content.controllers.DashboardController;
import com.zensato.app.core.content.controllers.FilesController;
import com.zensato.app.core.content.controllers.LeaveController;
import com.zensato.app.core.content.controllers.LocationController;
import com.zensato.app.core.content.controllers.MapsController;
import com.zensato.app.core.content.controllers.MeController;
import com.zensato.app.core.content.controllers.MessagesController;
import com.zensato.app.core.content.controllers.MockController;
import com.zensato.app.core.content.controllers.PasswordController;
import com.zensato.app.core.content.controllers.PositionController;
import com.zensato.app.core.content.controllers.SSOController;
import com.zensato.app.core.content.controllers.ThirdPartyController;
import com.zensato.app.core.content.controllers.SalesController;
import com.zensato.app.core.content.controllers.ShiftsController;
import com.zensato.app.core.content.controllers.SkillsController;
import com.zensato.app.core.content.controllers.StaffController;
import com.zensato.app.core.content.controllers.TimeClockController;
import com.zensato.app.core.content.controllers.TimecoController;
import com.zensato.app.core.content.controllers.TradeController;
import com.zensato.app.core.content.controllers.TrainingController;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.content.controllers.VersionController;
import com.zensato.app.core.deserialization.ISODate;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.model.CoreModel;
import com.zensato.app.core.util.AppPrefs;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.selvavik.apps.common.logging.Logger;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * URLs, token, builder and keys are static, so every instance shares them. Constructing a second
 * instance or calling setRootUrl changes what later controller creations use in all instances.
 * Controllers that are already built keep the client and base URL they were made with.
 */
@Instrumented
public class RetrofitService {

    /**
     * These are public for callers; within this class API_SUFFIX is read by getVOneAPIPath.
     */
    public static final String PASSWORD_GRANT_TYPE = "password";
    public static final String REFRESH_GRANT_TYPE = "refresh_token";
    public static final String API_SUFFIX = "api/";

    /**
     * Applied as the connect, read and write timeout of every client built by createClient, so 35
     * seconds for each phase.
     */
    private static final long SECONDS_TIMEOUT = 35;

    /**
     * ROOT_URL keeps the first root that was neither null nor empty, or the value given to
     * setRootUrl. AUTH_URL and API_URL are recomputed from each constructor's rootUrl. After a
     * second construction with a different root, they can point at another host than ROOT_URL.
     */
    private static String ROOT_URL;
    private static String API_URL;
    private static String AUTH_URL;
    /**
     * Created lazily, and createHttpClient derives each non-shift client from it with newBuilder.
     * Those clients share its connection pool and dispatcher while each adds its own interceptors.
     */
    private static OkHttpClient humanityOkHttpClient;

    /**
     * One builder serves all create methods. Each call sets its client, and usually its base URL,
     * before build, so settings left by one call carry into the next unless overwritten.
     */
    private static Retrofit.Builder builder;

    /**
     * The token interceptor reads this on every request rather than capturing it when a client is
     * built. Changing it therefore affects all token clients already created. When it is null, the
     * interceptor loads it from the AppPrefs key "prefs:account_token".
     */
    private static String token;

    /**
     * APP_KEY and S_KEY are overwritten on each construction. OLD_KEY is set through setOldKey and
     * read on each request by the SSO client as its api_key parameter.
     */
    public static String APP_KEY;
    public static String S_KEY;
    public static String OLD_KEY;

    // Controllers to access API calls
    private AccountController accountController;
    /**
     * Each controller field stays null until its getter or a setup method creates it.
     * resetTokenAndControllers nulls most of them so they are rebuilt lazily for the next token.
     */
    private AvailabilityController mAvailabilityController;
    private DashboardController mDashboardController;
    private MeController meController;
    private TimeClockController timeClockController;
    private StaffController staffController;
    private LocationController locationController;
    private PositionController positionController;
    private TrainingController mTrainingController;
    private ClairController mClairController;
    private ControllerControl<ShiftsController> mShiftsControllerControl;
    private VersionController mVersionController;
    private VOneController vOneController;
    private TradeController mTradeController;
    private MockController mMockController;
    private SalesController mSalesController;
    private LeaveController mLeaveController;
    private CompanyController mCompanyController;
    private MessagesController mMessagesController;
    private SkillsController mSkillsController;
    private FilesController mFilesController;
    private TimecoController mTimecoController;
    private PasswordController mPasswordController;
    private MapsController mMapsController;
    private SSOController mSSOController;
    private ThirdPartyController mThirdPartyController;

    /**
     * Checked only inside createClient, so toggling it affects clients built afterwards, not
     * existing ones.
     */
    private static boolean sLoggingEnabled;

    /**
     * Sets the shared URLs and keys, rebuilds the shared Gson and Retrofit builder, and eagerly
     * creates the account, version and password controllers, none of which sends the token.
     * Example: rootUrl "R/", adminSuffix "a/" and apiSuffix "api/" give AUTH_URL "R/a/" and
     * API_URL "R/api/".
     */
    public RetrofitService(String keyS, String keyR, String rootUrl, String adminSuffix, String apiSuffix) {
        // Only the first root url that is set is kept
        if (ROOT_URL == null || ROOT_URL.equals("")) {
            ROOT_URL = rootUrl;
        }
        APP_KEY = keyS;
        S_KEY = keyR;
        AUTH_URL = rootUrl + adminSuffix;
        API_URL = rootUrl + apiSuffix;

        // convert input and output in JSON
        GsonBuilder gsonBuilder = new GsonBuilder();
        registerTypeAdapters(gsonBuilder);
        registerTypeAdapterFactories(gsonBuilder);
        Gson gson = gsonBuilder.create();
        // The builder starts with AUTH_URL as its base. createAuthService relies on this because
        // it never sets a base URL itself.
        builder = new Retrofit.Builder()
                .baseUrl(AUTH_URL)
                .addConverterFactory(GsonConverterFactory.create(gson));

        // This must run before the other create calls below, because they move the shared
        // builder's base to API_URL or ROOT_URL and createAuthService would then inherit that
        // base.
        accountController = createAuthService(AccountController.class);
        mVersionController = createGeneralService(API_URL, VersionController.class);
        // Password calls go to ROOT_URL, which may be the root from an earlier construction rather
        // than this call's rootUrl.
        mPasswordController = createGeneralService(ROOT_URL, PasswordController.class);
    }

    /**
     * Builds a client with no token header on whatever base URL the shared builder currently
     * holds. Because the method is public, a later caller gets the base left by the most recent
     * create call, not necessarily AUTH_URL.
     */
    public static <S> S createAuthService(Class<S> serviceClass) {
        OkHttpClient httpClient = createHttpClient(null);
        return builder.client(httpClient).build().create(serviceClass);
    }

    /**
     * Deriving from the shared base client reuses its pool and dispatcher across controllers.
     */
    private static OkHttpClient createHttpClient(Interceptor interceptor) {

        return createClient(getBaseOkHttpClient().newBuilder(), interceptor);
    }

    /**
     * Starts from a fresh OkHttpClient, giving the shift controller its own dispatcher and
     * connection pool. Actions on the client exposed through ControllerControl therefore touch no
     * other controller's calls.
     */
    private static OkHttpClient createControlledHttpClient(Interceptor interceptor) {

        return createClient(new OkHttpClient().newBuilder(), interceptor);
    }

    /**
     * Application interceptors run in the order they are added: the 307 handler, then the given
     * interceptor, then body logging. A re-sent redirect therefore still passes through the token
     * or key interceptor and is logged.
     */
    private static OkHttpClient createClient(OkHttpClient.Builder baseClient, Interceptor interceptor) {

        // TimeOut
        baseClient.connectTimeout(SECONDS_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(SECONDS_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(SECONDS_TIMEOUT, TimeUnit.SECONDS);

        // Re-send non-GET requests as form requests to the Location of a 307 redirect
        baseClient.addInterceptor(chain -> {

            Request requestA = chain.request();

            Response response = chain.proceed(requestA);

            // OkHttp's own follow-up handling follows a 307 only for GET and HEAD, so for other
            // methods the 307 response reaches this interceptor instead.
            if (response.code() == 307 && !requestA.method().equals("GET")) {

                String descritpionUrl = response.header("Location");
                // The first response is closed before the second proceed so its connection can be
                // released. The new request keeps the original method and body and forces a form
                // content type.
                response.close();

                Request.Builder requestBuilderA = requestA.newBuilder()
                        .header("Content-Type", "application/x-www-form-urlencoded")
                        .url(descritpionUrl)
                        .method(requestA.method(), requestA.body());

                // proceed sends the rebuilt request through the remaining interceptors. The
                // Authorization header copied from the original makes the token interceptor pass
                // it on unchanged. For example, a POST answered with 307 and Location L is sent
                // again as a POST to L with the same body.
                return chain.proceed(requestBuilderA == null ? requestBuilderA.build() : OkHttp3Instrumentation.build(requestBuilderA));
            }

            return response;
        });

        // A null interceptor is passed for the auth, general, mock and VOne clients, which add no
        // header or query parameter.
        if (interceptor != null) {
            baseClient.addInterceptor(interceptor);
        }

        if (sLoggingEnabled) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(HttpLoggingInterceptor.Level.BODY);
            baseClient.addInterceptor(logging);
        }

        // Every client from createClient retries on connection failure and follows the redirects
        // OkHttp handles itself.
        baseClient.retryOnConnectionFailure(true);
        baseClient.followRedirects(true);

        return baseClient.build();
    }

    /**
     * With SECONDS_TIMEOUT at 35, this returns 35000.
     */
    public static long getTimeoutMillis() { return TimeUnit.SECONDS.toMillis(SECONDS_TIMEOUT); }

    /**
     * Pairs a controller with the OkHttp client that serves it, so callers of
     * getShiftsControllerControl can reach that client directly. Both values are set once in the
     * constructor and never change.
     */
    public static class ControllerControl<T> {
        private T mController;
        private OkHttpClient mOkHttpClient;

        public ControllerControl(@NonNull T controller, @NonNull OkHttpClient okHttpClient) {
            mController = controller;
            mOkHttpClient = okHttpClient;
        }

        @NonNull
        public T getController() {
            return mController;
        }

        @NonNull
        public OkHttpClient getOkHttpClient() {
            return mOkHttpClient;
        }
    }

    /**
     * Combines a token client with the API_URL base; most getters and setupAllControllers build
     * their controllers this way.
     */
    private static <S> S createService(Class<S> serviceClass)
    {
        OkHttpClient httpClient = createHttpClient(getTokenInterceptor());

        return builder.client(httpClient).baseUrl(API_URL).build().create(serviceClass);
    }

    /**
     * Works like createService but on a dedicated client, which is returned together with the
     * controller.
     */
    private static <S> ControllerControl<S> createControlledService(Class<S> serviceClass)
    {
        OkHttpClient httpClient = createControlledHttpClient(getTokenInterceptor());

        S controller = builder
                .client(httpClient)
                .baseUrl(API_URL)
                .build()
                .create(serviceClass);

        return new ControllerControl<>(controller, httpClient);
    }

    /**
     * Sends no token header and uses ROOT_URL as the base rather than API_URL.
     */
    private static <S> S createVOneService(Class<S> serviceClass)
    {
        OkHttpClient httpClient = createHttpClient(null);

        return builder.client(httpClient).baseUrl(ROOT_URL).build().create(serviceClass);
    }

    @NonNull
    private static Interceptor getTokenInterceptor() {
        return chain -> {

            Request request = chain.request();

            // Requests that already carry an Authorization header are sent unchanged
            if (request.header("Authorization") != null) {
                return chain.proceed(request);
            }

            // After resetTokenAndControllers clears the token, the next request on a token client
            // reloads it from prefs.
            if (token == null) {
                token = AppPrefs.getString("prefs:account_token");
            }

            // Request customization: add request headers
            Request.Builder requestBuilder = request.newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .header("Authorization", "Bearer " + token)
                    .method(request.method(), request.body());

            // Every request through a token client gets a form content type and the bearer token
            // that is current at send time.
            return chain.proceed(requestBuilder == null ? requestBuilder.build() : OkHttp3Instrumentation.build(requestBuilder));
        };
    }

    /**
     * Adds nothing beyond the shared 307 handler and logging. The caller chooses the base, so the
     * same approach serves both API_URL and ROOT_URL controllers.
     */
    private static <S> S createGeneralService(String rootUrl, Class<S> serviceClass)
    {

        OkHttpClient httpClient = createHttpClient(null);

        return builder.client(httpClient).baseUrl(rootUrl).build().create(serviceClass);
    }

    /**
     * Works like createGeneralService with API_URL, fixed to MockController.
     */
    private static MockController createMockService() {

        OkHttpClient httpClient = createHttpClient(null);

        return builder.client(httpClient).baseUrl(API_URL).build().create(MockController.class);
    }

    /**
     * The key is captured when the client is built, and each request gets it appended as the "key"
     * query parameter.
     */
    private static <S> S createGoogleMapService(Class<S> serviceClass, String googleMapsApiKey)
    {
        OkHttpClient httpClient = createHttpClient(chain -> {
                    Request original = chain.request();

                    HttpUrl originalHttpUrl = original.url();

                    HttpUrl url = originalHttpUrl.newBuilder()
                            .addQueryParameter("key", googleMapsApiKey)
                            .build();

                    Request.Builder requestBuilder = original.newBuilder()
                            .url(url)
                            .method(original.method(), original.body());

                    Response response = chain.proceed(requestBuilder == null ? requestBuilder.build() : OkHttp3Instrumentation.build(requestBuilder));

                    return response;
                });

        // The base is ROOT_URL + "maps/api/", under the app's own root.
        return builder.client(httpClient).baseUrl(ROOT_URL + "maps/api/").build().create(serviceClass);
    }

    /**
     * Unlike the maps key, OLD_KEY is read as each request is sent. Calling setOldKey after this
     * client exists still changes the api_key parameter.
     */
    private static <S> S createSSOSevice(Class<S> serviceClass)
    {
        OkHttpClient httpClient = createHttpClient(chain -> {
                    Request original = chain.request();

                    HttpUrl originalHttpUrl = original.url();

                    HttpUrl url = originalHttpUrl.newBuilder()
                            .addQueryParameter("api_key", OLD_KEY)
                            .build();

                    Request.Builder requestBuilder = original.newBuilder()
                            .url(url)
                            .method(original.method(), original.body());

                    Response response = chain.proceed(requestBuilder == null ? requestBuilder.build() : OkHttp3Instrumentation.build(requestBuilder));

                    return response;
                });

        return builder.client(httpClient).baseUrl(API_URL).build().create(serviceClass);
    }

    /**
     * Registers CustomResultObjectAdapterFactory for CoreModel and for List with opposite flags.
     * Every Gson built in this class gets these, so all its Retrofit converters deserialize the
     * same way.
     */
    public static void registerTypeAdapterFactories(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapterFactory(new CustomResultObjectAdapterFactory(CoreModel.class, true)).registerTypeAdapterFactory(new CustomResultObjectAdapterFactory(List.class, false));
    }

    /**
     * Registers custom adapters for Collection<InnerObject>, Boolean, Date and ISODate. The method
     * is public, so other GsonBuilders can be given the same settings.
     */
    public static void registerTypeAdapters(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(new TypeToken<Collection<InnerObject>>(){}.getType(), new InnerObjectCollectionAdapter());
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanAdapter());
        gsonBuilder.registerTypeAdapter(Date.class, new DateAdapter());
        gsonBuilder.registerTypeAdapter(ISODate.class, new ISODateAdapter());
    }

    public AccountController createAccountControllerWithDomain(String domain) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        registerTypeAdapters(gsonBuilder);
        registerTypeAdapterFactories(gsonBuilder);
        Gson gson = gsonBuilder.create();
        Retrofit.Builder authUrlBuilder = new Retrofit.Builder()
                .baseUrl(AUTH_URL.replace("www", domain))
                .addConverterFactory(GsonConverterFactory.create(gson));
        return authUrlBuilder.client(createHttpClient(null)).build().create(AccountController.class);
    }

    /**
     * Returns at once when the root is unchanged. Otherwise it swaps the old root for the new one
     * inside AUTH_URL and API_URL. For example, API_URL "R/api/" with root "R/" and new root "S/"
     * becomes "S/api/".
     */
    @VisibleForTesting
    public void setRootUrl(String rootUrl) {
        if(rootUrl.equals(ROOT_URL)) {
            return;
        }
        AUTH_URL = AUTH_URL.replace(ROOT_URL, rootUrl);
        API_URL = API_URL.replace(ROOT_URL,rootUrl);
        ROOT_URL = rootUrl;
        GsonBuilder gsonBuilder = new GsonBuilder();
        registerTypeAdapters(gsonBuilder);
        registerTypeAdapterFactories(gsonBuilder);
        Gson gson = gsonBuilder.create();
        // Only the builder and accountController are rebuilt. Controllers already cached keep
        // their old base URLs until they are reset or recreated.
        builder = new Retrofit.Builder()
                .baseUrl(AUTH_URL)
                .addConverterFactory(GsonConverterFactory.create(gson));
        accountController = createAuthService(AccountController.class);
    }

    // Create the controllers once with the existing token
    public void setupAllControllers(String apiToken)
    {
        Logger.logVerbose("Setting up all controllers.");

        // The token is stored before any controller is built. The order of the create calls does
        // not matter here, because each call sets its own client and base URL.
        token = apiToken;
        timeClockController = createService(TimeClockController.class);
        staffController = createService(StaffController.class);
        locationController = createService(LocationController.class);
        positionController = createService(PositionController.class);
        mShiftsControllerControl = createControlledService(ShiftsController.class);
        mTrainingController = createService(TrainingController.class);
        vOneController = createVOneService(VOneController.class);
        mTradeController = createService(TradeController.class);
        mMockController = createMockService();
        // Sales is created here without the token header; getSalesControllerWithToken replaces it
        // with a token-bearing instance.
        mSalesController = createGeneralService(API_URL, SalesController.class);
        mLeaveController = createService(LeaveController.class);
        mCompanyController = createService(CompanyController.class);
        mDashboardController = createService(DashboardController.class);
        mAvailabilityController = createService(AvailabilityController.class);
        mMessagesController = createService(MessagesController.class);
        mSkillsController = createService(SkillsController.class);
        mFilesController = createService(FilesController.class);
        mClairController = createService(ClairController.class);
        mTimecoController = createService(TimecoController.class);
    }

    // Stores the token and recreates the me controller
    public void setupMeController(String apiToken) {
        Logger.logVerbose("Setting up me controller.");
        // Token controllers read the static field on each request, so this also changes the token
        // used by every token controller already built.
        token = apiToken;
        meController = createService(MeController.class);
    }

    /**
     * accountController, mVersionController, mPasswordController, mMockController,
     * mMapsController, mSSOController and mThirdPartyController are not cleared and keep their
     * instances.
     */
    public void resetTokenAndControllers() {
        token = null;
        meController = null;
        timeClockController = null;
        staffController = null;
        locationController = null;
        positionController = null;
        mShiftsControllerControl = null;
        mTrainingController = null;
        vOneController = null;
        mTradeController = null;
        mSalesController = null;
        mLeaveController = null;
        mCompanyController = null;
        mDashboardController = null;
        mAvailabilityController = null;
        mMessagesController = null;
        mSkillsController = null;
        mFilesController = null;
        mClairController = null;
        mTimecoController = null;
    }

    public void setLoggingEnabled(boolean showLogs) {
        sLoggingEnabled = showLogs;
    }

    public static String getVOneAPIPath() {
        return ROOT_URL + API_SUFFIX;
    }

    /**
     * This fallback builds a token client on API_URL, unlike the constructor's account controller,
     * which uses the builder's AUTH_URL base without a token.
     */
    public AccountController getAccountController() {
        if(accountController == null) {
            accountController = createService(AccountController.class);
        }
        return accountController;
    }

    public AvailabilityController getAvailabilityController() {
        if(mAvailabilityController == null) {
            mAvailabilityController = createService(AvailabilityController.class);
        }
        return mAvailabilityController;
    }

    public ClairController getClairController() {
        if(mClairController == null) {
            mClairController = createService(ClairController.class);
        }
        return mClairController;
    }

    public DashboardController getDashboardController() {
        if(mDashboardController == null) {
            mDashboardController = createService(DashboardController.class);
        }
        return mDashboardController;
    }

    public MeController getMeController() {
        if(meController == null) {
            meController = createService(MeController.class);
        }
        return meController;
    }

    public TimeClockController getTimeClockController() {
        if(timeClockController == null) {
            timeClockController = createService(TimeClockController.class);
        }
        return timeClockController;
    }

    public StaffController getStaffController() {
        if(staffController == null) {
            staffController = createService(StaffController.class);
        }
        return staffController;
    }

    public LocationController getLocationController() {
        if(locationController == null) {
            locationController = createService(LocationController.class);
        }
        return locationController;
    }

    public PositionController getPositionController() {
        if(positionController == null) {
            positionController = createService(PositionController.class);
        }
        return positionController;
    }

    public TrainingController getTrainingController() {
        if(mTrainingController == null) {
            mTrainingController = createService(TrainingController.class);
        }
        return mTrainingController;
    }

    /**
     * Goes through the control object, so this getter and getShiftsControllerControl share one
     * controller instance.
     */
    public ShiftsController getShiftsController() {
        return getShiftsControllerControl().getController();
    }

    public ControllerControl<ShiftsController> getShiftsControllerControl() {
        if(mShiftsControllerControl == null) {
            mShiftsControllerControl = createControlledService(ShiftsController.class);
        }
        return mShiftsControllerControl;
    }

    /**
     * Returns the value in seconds; getTimeoutMillis gives the same timeout in milliseconds.
     */
    public long getSecondsTimeout() { return SECONDS_TIMEOUT; }

    public VersionController getVersionController() {
        if(mVersionController == null) {
            mVersionController = createGeneralService(API_URL, VersionController.class);
        }
        return mVersionController;
    }

    public VOneController getvOneController() {
        if(vOneController == null) {
            vOneController = createVOneService(VOneController.class);
        }
        return vOneController;
    }

    public TradeController getTradeController() {
        if(mTradeController == null) {
            mTradeController = createService(TradeController.class);
        }
        return mTradeController;
    }

    public MockController getMockController(){
        if (mMockController == null) {
            mMockController = createMockService();
        }
        return mMockController;
    }

    public SalesController getSalesController(){
        if (mSalesController == null) {
            mSalesController = createGeneralService(API_URL, SalesController.class);
        }
        return mSalesController;
    }

    /**
     * Always creates a new token-bearing instance and replaces the cached one, so later
     * getSalesController calls return it too.
     */
    public SalesController getSalesControllerWithToken(){
        mSalesController = createService(SalesController.class);
        return mSalesController;
    }

    public LeaveController getLeaveController() {
        if (mLeaveController == null) {
            mLeaveController = createService(LeaveController.class);
        }
        return mLeaveController;
    }

    public CompanyController getCompanyController() {
        if (mCompanyController == null) {
            mCompanyController = createService(CompanyController.class);
        }
        return mCompanyController;
    }

    public MessagesController getMessagesController() {
        if (mMessagesController == null) {
            mMessagesController = createService(MessagesController.class);
        }
        return mMessagesController;
    }

    public SkillsController getSkillsController() {
        if (mSkillsController == null) {
            mSkillsController = createService(SkillsController.class);
        }
        return mSkillsController;
    }

    public FilesController getFilesController() {
        if (mFilesController == null) {
            mFilesController = createService(FilesController.class);
        }
        return mFilesController;
    }

    public TimecoController getTimecoController() {
        if (mTimecoController == null) {
            mTimecoController = createService(TimecoController.class);
        }
        return mTimecoController;
    }

    public PasswordController getPasswordController() {
        if (mPasswordController == null) {
            mPasswordController = createGeneralService(ROOT_URL, PasswordController.class);
        }
        return mPasswordController;
    }

    /**
     * The key is used only when the controller is first created. While it stays cached, later key
     * arguments are ignored, and resetTokenAndControllers does not clear it.
     */
    public MapsController getMapsController(String googleMapsApiKey) {
        if (mMapsController == null) {
            mMapsController = createGoogleMapService(MapsController.class, googleMapsApiKey);
        }
        return mMapsController;
    }

    /**
     * The form-submission service sits under "forms/" beside the main API root.
     */
    public ThirdPartyController getThirdPartyController() {
        // Uses a general client, so no token header is sent, and the instance survives
        // resetTokenAndControllers.
        if (mThirdPartyController == null) {
            mThirdPartyController = createGeneralService(ROOT_URL + "forms/", ThirdPartyController.class);
        }
        return mThirdPartyController;
    }

    public SSOController getSSOController() {
        if (mSSOController == null) {
            mSSOController = createSSOSevice(SSOController.class);
        }
        return mSSOController;
    }

    /**
     * Created on first use and then kept. Clients derived from it change settings only on their
     * own builders, leaving this base client as it is.
     */
    private static OkHttpClient getBaseOkHttpClient() {
        if (humanityOkHttpClient == null) {
            humanityOkHttpClient = new OkHttpClient();
        }
        return humanityOkHttpClient;
    }

    /**
     * The SSO client reads this on every request, so it may be set before or after
     * getSSOController.
     */
    public void setOldKey(String key) {
        OLD_KEY = key;
    }
}
