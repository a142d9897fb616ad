/*
 * Builds the object graph for one ad by hand. The constructor creates each provider in dependency
 * order and wraps scoped ones in CachingProvider. For each event kind, ProviderSetFactory merges
 * per-ad listener providers with listener sets that NetworkModule supplies. Each merged set feeds
 * an emitter provider, and those emitters feed larger objects such as the timeout monitor, the
 * tracking coordinator and the native ad loader. The constructor calls no get(), so values are
 * first requested when an accessor runs. adController also reads DataHolder, AppHolder and the
 * request context directly, and builds new monitor and shutdown emitters on every call.
 */
package app.ads.component;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * Wires the listener sets, emitters and loaders of a single ad.
 * Scoped bindings are wrapped in a {@link CachingProvider} unless they already are one.
 */
public final class AdSignalsComponent extends BaseAdComponent {
    /**
     * Source of the app-wide providers used here: SDK config, app info, version info, executor,
     * scheduled executor, clock, event reporter, reporting queue, URL builder, ping client,
     * request scheduler, storage, task runner, web view renderer and ad settings. adController
     * also reads its service client.
     */
    public final AppModule appModule;
    /**
     * Source of the contexts, request id, ad size, media settings, media info, asset loader,
     * logger and performance monitor providers. Each merged listener set also takes its
     * network-supplied sets from here, and adController reads requestContext fields on it without
     * going through a provider.
     */
    public final NetworkModule networkModule;
    /**
     * One instance per component, handed to both ModuleListenerFactory bindings and to
     * LoadedListenerFactory, so all three receive the same object.
     */
    public final com.google.android.gms.internal.ads.j2_2 cacheBuffer;
    /**
     * Per-ad data. AdResponseFactory, AdConfigurationFactory and ServerResponseFactory are built
     * over it, and adController also reads adConfiguration, adResponse, responseId() and
     * serverResponse() on it directly.
     */
    public final DataHolder dataHolder;
    /**
     * Source for the web view, ad view, container view, layout info and shutdown listeners.
     * Several AppHolder*Factory bindings take it as their first argument in place of a provider.
     */
    public final AppHolder appHolder;
    /**
     * Its only use is as the first argument of the ModuleBindingFactory behind
     * sharedStateProvider.
     */
    public final com.google.android.gms.internal.ads.z1_2 bufferPool;
    /**
     * Its only use is as the first argument of the ModuleContextFactory behind
     * settingsLoaderProvider.
     */
    public final SettingsModule taskFactory;
    /**
     * Stored without a CachingProvider wrapper and passed to most factories below, so what each
     * get() returns is decided by AdResponseFactory alone.
     */
    public final DependencyProvider<AdResponse> adResponseProvider;
    /**
     * Raw-typed provider that backs both clickListenerProvider and sharedLoadedListenerProvider,
     * so one object serves the click set and the loaded set.
     */
    public final DependencyProvider sharedListenerProvider;
    public final DependencyProvider<ListenerPair<AdClickListener>> clickListenerProvider;
    public final DependencyProvider<AdRequestSettings> requestSettingsProvider;
    public final DependencyProvider<JSONObject> jsonProvider;
    public final DependencyProvider<AdResponseData> responseDataProvider;
    public final DependencyProvider<AdResponseRenderer> responseRendererProvider;
    public final DependencyProvider<AdResponseProcessor> responseProcessorProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.p2_2> requestProvider;
    /**
     * Request listener set built by ListenerSetFactory over requestProvider, the listener executor
     * and the JSON provider. The ad state, lifecycle and web view request sets use the same three
     * inputs and differ only in the trailing argument.
     */
    public final DependencyProvider<Set<ListenerPair<AdClickListener>>> requestClickListenersProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.h2_2> adWebViewProvider;
    public final DependencyProvider<WebViewReference> webViewReferenceProvider;
    public final DependencyProvider<ListenerPair<AdClickListener>> webViewClickListenerProvider;
    /**
     * Merged click listener set. It feeds the click emitter, which in turn feeds the click tracker
     * chain.
     */
    public final DependencyProvider<Set<ListenerPair<AdClickListener>>> clickListenersProvider;
    public final DependencyProvider<AdClickEmitter> clickEmitterProvider;
    /**
     * One event source shared by seven listener bindings (impression, ad state, publisher, event,
     * video, lifecycle and failure) and by adController.
     */
    public final DependencyProvider<com.google.android.gms.internal.ads.u2_2> eventSourceProvider;
    public final DependencyProvider<ListenerPair<AdImpressionListener>> eventSourceImpressionListenerProvider;
    public final DependencyProvider<AdConfiguration> adConfigurationProvider;
    public final DependencyProvider<ServerResponse> serverResponseProvider;
    public final DependencyProvider<ImpressionReporter> impressionReporterProvider;
    public final DependencyProvider<View> adViewProvider;
    /**
     * The overlay controller backs five listener bindings: impression, ad state, event, loaded and
     * failure.
     */
    public final DependencyProvider<com.google.android.gms.internal.ads.o2_2> overlayControllerProvider;
    public final DependencyProvider<ListenerPair<AdImpressionListener>> overlayImpressionListenerProvider;
    /**
     * The click and impression ping senders are used only as a pair. Four ListenerSetFactory
     * bindings take both and yield the ad state, event, app event and response listeners.
     */
    public final DependencyProvider<ClickPingSender> clickPingSenderProvider;
    public final DependencyProvider<ImpressionPingSender> impressionPingSenderProvider;
    public final DependencyProvider<ListenerPair<AdStateListener>> pingAdStateListenerProvider;
    public final DependencyProvider<ListenerPair<AdStateListener>> eventSourceAdStateListenerProvider;
    public final DependencyProvider<ListenerPair<com.google.android.gms.internal.ads.s2_2>> eventSourcePublisherListenerProvider;
    /**
     * Publisher listener set: the event source pair plus the network module's publisher set.
     */
    public final DependencyProvider<Set<ListenerPair<com.google.android.gms.internal.ads.s2_2>>> listenerSetProvider;
    public final DependencyProvider<PublisherEventEmitter> publisherEventEmitterProvider;
    public final DependencyProvider<ListenerPair<AdStateListener>> publisherAdStateListenerProvider;
    public final DependencyProvider<ListenerPair<AdStateListener>> overlayAdStateListenerProvider;
    public final DependencyProvider<Set<ListenerPair<AdStateListener>>> requestAdStateListenersProvider;
    /**
     * The widest merged set, with six single providers and three set providers, read only by the
     * ad state emitter factory.
     */
    public final DependencyProvider<Set<ListenerPair<AdStateListener>>> adStateListenersProvider;
    public final DependencyProvider<AdStateEmitter> adStateEmitterProvider;
    /**
     * Built from the ad state emitter, yet it feeds the impression, app event and failure listener
     * sets and the shutdown listeners in adController. It must therefore come after the ad state
     * chain and before those sets.
     */
    public final DependencyProvider<AdTimeoutMonitor> timeoutMonitorProvider;
    public final DependencyProvider<Set<ListenerPair<AdImpressionListener>>> timeoutImpressionListenersProvider;
    public final DependencyProvider<WebViewLoader> webViewLoaderProvider;
    public final DependencyProvider<View> containerViewProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.z2_2> webViewServiceProvider;
    public final DependencyProvider<ListenerPair<AdImpressionListener>> webViewImpressionListenerProvider;
    public final DependencyProvider<Set<ListenerPair<AdImpressionListener>>> impressionListenersProvider;
    public final DependencyProvider<AdImpressionEmitter> impressionEmitterProvider;
    public final DependencyProvider<ListenerPair<AdEventListener>> pingEventListenerProvider;
    public final DependencyProvider<ListenerPair<AdEventListener>> eventSourceEventListenerProvider;
    public final DependencyProvider<ListenerPair<AdEventListener>> overlayEventListenerProvider;
    public final DependencyProvider<Set<ListenerPair<AdEventListener>>> eventListenersProvider;
    public final DependencyProvider<AdEventEmitter> eventEmitterProvider;
    public final DependencyProvider<ReportingListener> reportingListenerProvider;
    public final DependencyProvider<ListenerPair<ReportingListener>> reportingListenerPairProvider;
    public final DependencyProvider<Set<ListenerPair<ReportingListener>>> reportingListenersProvider;
    public final DependencyProvider<ReportingEmitter> reportingEmitterProvider;
    public final DependencyProvider<ListenerPair<VideoListener>> eventSourceVideoListenerProvider;
    public final DependencyProvider<Set<ListenerPair<VideoListener>>> videoListenersProvider;
    public final DependencyProvider<VideoEmitter> videoEmitterProvider;
    public final DependencyProvider<ListenerPair<AdLoadedListener>> sharedLoadedListenerProvider;
    public final DependencyProvider<ListenerPair<AdLoadedListener>> overlayLoadedListenerProvider;
    public final DependencyProvider<AdLoadReporter> loadReporterProvider;
    public final DependencyProvider<ListenerPair<AdLoadedListener>> loadReporterLoadedListenerProvider;
    public final DependencyProvider<ListenerPair<AdLoadedListener>> contextLoadedListenerProvider;
    /**
     * Holds the merged Set of AdLoadedListener pairs: eight single providers and three set
     * providers.
     */
    public final DependencyProvider<Set<ListenerPair<AdLoadedListener>>> logAllProvider;
    /**
     * Holds the AdLoadedEmitter built over logAllProvider. adEventHub, adEventBundle and
     * adController read it.
     */
    public final DependencyProvider<AdLoadedEmitter> logMapProvider;
    /**
     * Holds the ImpressionCounter built from the impression emitter. It feeds
     * lifecycleListenerProvider and is handed to the object adController returns.
     */
    public final DependencyProvider<ImpressionCounter> logLevelProvider;
    public final DependencyProvider<ListenerPair<v4.AdLifecycleListener>> lifecycleListenerProvider;
    public final DependencyProvider<ListenerPair<v4.AdLifecycleListener>> eventSourceLifecycleListenerProvider;
    public final DependencyProvider<Set<ListenerPair<v4.AdLifecycleListener>>> requestLifecycleListenersProvider;
    public final DependencyProvider<ListenerPair<v4.AdLifecycleListener>> loadReporterLifecycleListenerProvider;
    public final DependencyProvider<Set<ListenerPair<v4.AdLifecycleListener>>> lifecycleListenersProvider;
    /**
     * Lifecycle emitter read by the event hub and bundle, the tracking coordinator and the native
     * ad loader.
     */
    public final DependencyProvider<AdLifecycleEmitter> lifecycleEmitterProvider;
    /**
     * Built from no single providers and only the network module's metadata set.
     */
    public final DependencyProvider<Set<ListenerPair<com.google.android.gms.ads.c_2.a_2>>> metricAllProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.x2_2> metadataEmitterProvider;
    public final DependencyProvider<ListenerPair<AppEventListener>> pingAppEventListenerProvider;
    public final DependencyProvider<Set<ListenerPair<AppEventListener>>> timeoutAppEventListenersProvider;
    public final DependencyProvider<Set<ListenerPair<AppEventListener>>> appEventListenersProvider;
    public final DependencyProvider<AppEventEmitter> appEventEmitterProvider;
    public final DependencyProvider<ListenerPair<AdFailureListener>> eventSourceFailureListenerProvider;
    public final DependencyProvider<ListenerPair<AdFailureListener>> overlayFailureListenerProvider;
    public final DependencyProvider<Set<ListenerPair<AdFailureListener>>> timeoutFailureListenersProvider;
    public final DependencyProvider<Set<ListenerPair<AdFailureListener>>> failureListenersProvider;
    public final DependencyProvider<AdFailureEmitter> failureEmitterProvider;
    public final DependencyProvider<ListenerPair<AdResponseListener>> pingResponseListenerProvider;
    public final DependencyProvider<Set<ListenerPair<AdResponseListener>>> responseListenersProvider;
    /**
     * Holds the AdResponseEmitter built from the failure emitter and the response listener set.
     * adEventHub, adEventBundle and adController all read it.
     */
    public final DependencyProvider<AdResponseEmitter> sharedConfigProvider;
    public final DependencyProvider<ClickTracker> clickTrackerProvider;
    public final DependencyProvider<Set<ListenerPair<ClickTracker>>> clickTrackerSetProvider;
    public final DependencyProvider<Set<ListenerPair<ClickTracker>>> clickTrackersProvider;
    public final DependencyProvider<ClickTrackerEmitter> clickTrackerEmitterProvider;
    /**
     * Holds the AdTrackingCoordinator that combines the lifecycle emitter with the click tracker
     * emitter; trackingCoordinator() returns it.
     */
    public final DependencyProvider<AdTrackingCoordinator> mapProvider__;
    public final DependencyProvider<Set<ListenerPair<AdWebViewListener>>> requestWebViewListenersProvider;
    public final DependencyProvider<Set<ListenerPair<AdWebViewListener>>> webViewListenersProvider;
    /**
     * Built from the application context, the merged web view listener set and the ad response; it
     * is one of the native ad loader's inputs.
     */
    public final DependencyProvider<com.google.android.gms.internal.ads.w2_2> sharedStateManagerProvider;
    /**
     * Settings loader, an input of both sharedStateProvider and the native ad loader.
     */
    public final DependencyProvider<AdSettingsLoader> settingsLoaderProvider;
    /**
     * Built from bufferPool, the application context and the settings loader, so it must follow
     * settingsLoaderProvider.
     */
    public final DependencyProvider<com.google.android.gms.ads.internal.a_2> sharedStateProvider;
    public final DependencyProvider<ListenerPair<OverlayListener>> executorOverlayListenerProvider;
    public final DependencyProvider<Set<ListenerPair<OverlayListener>>> overlayListenersProvider;
    /**
     * Holds the OverlayEmitter built over the overlay listener set; it is passed into the native
     * ad loader.
     */
    public final DependencyProvider<OverlayEmitter> mapProvider_;
    /**
     * Holds the NativeAdLoader, the last binding the constructor builds; nativeAdLoader() returns
     * it.
     */
    public final DependencyProvider<NativeAdLoader> clickProvider;

    /**
     * Only the four arguments come from outside, and every other provider is created here. Order
     * matters: a field read through this before its assignment would hand null to the factory
     * receiving it. So each provider must be assigned before any factory that takes it.
     */
    public AdSignalsComponent(AppModule appModule, NetworkModule networkModule, DataHolder dataHolder, AppHolder appHolder) {
        this.appModule = appModule;
        this.networkModule = networkModule;
        this.cacheBuffer = new com.google.android.gms.internal.ads.j2_2(4);
        // Local only; its single use is the web view click listener binding below.
        modules.ListenerModule listenerModule = new modules.ListenerModule(2);
        this.dataHolder = dataHolder;
        this.appHolder = appHolder;
        this.bufferPool = new com.google.android.gms.internal.ads.z1_2(2);
        taskFactory = new SettingsModule(3);
        // Unwrapped response binding over dataHolder, assigned first because almost every later
        // factory takes it.
        adResponseProvider = new AdResponseFactory(dataHolder);
        DependencyProvider<Context> appContext = networkModule.appContextProvider;
        DependencyProvider<common.AppInfo> appInfo = appModule.appInfoProvider;
        DependencyProvider sharedListenerFactory = new factories.ListenerSetFactory(appContext, adResponseProvider, appInfo, 18);
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // Applies the rule from the class comment. A factory that is not already a CachingProvider
        // is stored wrapped in a new one, and an existing CachingProvider is stored as is. Every
        // scoped binding below repeats this test.
        sharedListenerProvider = !(sharedListenerFactory instanceof CachingProvider) ? new CachingProvider<>(sharedListenerFactory) : sharedListenerFactory;
        ModuleListenerFactory sharedClickListenerFactory = new ModuleListenerFactory(this.cacheBuffer, sharedListenerProvider, 1);
        // Casting to Object keeps the instanceof test legal whatever the factory's static type.
        // The double cast through the raw DependencyProvider is unchecked, so a wrong element type
        // would surface only as a ClassCastException where the value is used.
        this.clickListenerProvider = (Object) sharedClickListenerFactory instanceof CachingProvider ? (DependencyProvider<ListenerPair<AdClickListener>>) (DependencyProvider) sharedClickListenerFactory : new CachingProvider<>(sharedClickListenerFactory);
        DependencyProvider<com.google.android.gms.internal.ads.y0_2> sdkConfig = appModule.sdkConfigProvider;
        ComponentFactory requestSettingsFactory = new ComponentFactory(sdkConfig, 5);
        this.requestSettingsProvider = (Object) requestSettingsFactory instanceof CachingProvider ? (DependencyProvider<AdRequestSettings>) (DependencyProvider) requestSettingsFactory : new CachingProvider<>(requestSettingsFactory);
        ListenerAggregateFactory jsonFactory = new ListenerAggregateFactory(adResponseProvider, 3);
        this.jsonProvider = (Object) jsonFactory instanceof CachingProvider ? (DependencyProvider<JSONObject>) (DependencyProvider) jsonFactory : new CachingProvider<>(jsonFactory);
        DependencyProvider<AdVersionInfo> versionInfo = appModule.versionInfoProvider;
        ClockFactory clockFactory = ClockFactoryHolder.INSTANCE;
        // Local alias for the wrapped settings provider. The processor and request factories both
        // receive this one provider object.
        DependencyProvider<AdRequestSettings> requestSettings = this.requestSettingsProvider;
        DependencyProvider<JSONObject> json;
        // json is assigned inline from this.jsonProvider and later copied to requestJson, so all
        // three names refer to one provider.
        DependencyProvider responseDataFactory = new TrackerFactory(adResponseProvider, versionInfo, json = this.jsonProvider, clockFactory, 0);
        responseDataProvider = !(responseDataFactory instanceof CachingProvider) ? new CachingProvider<>(responseDataFactory) : responseDataFactory;
        DependencyProvider<Context> context = networkModule.contextProvider;
        ListenerFactory rendererFactory = new ListenerFactory(context, responseDataProvider, 3);
        responseRendererProvider = (Object) rendererFactory instanceof CachingProvider ? (DependencyProvider<AdResponseRenderer>) (DependencyProvider) rendererFactory : new CachingProvider<>(rendererFactory);
        BackgroundExecutorFactory backgroundExecutor = BackgroundExecutorFactoryHolder.INSTANCE;
        // Processor binding over response data, request settings and the background executor. It
        // must follow responseDataProvider.
        DependencyProvider processorFactory = new factories.ListenerSetFactory(responseDataProvider, requestSettings, backgroundExecutor, 4);
        this.responseProcessorProvider = !(processorFactory instanceof CachingProvider) ? new CachingProvider<>(processorFactory) : processorFactory;
        DependencyProvider<Executor> executor = appModule.executorProvider;
        DependencyProvider<time.Clock> clock = appModule.clockProvider;
        // Combines request settings, renderer, executor, processor and clock, so all five must
        // exist first. Its result feeds the four request listener sets and the native ad loader.
        ServiceFactory requestFactory = new ServiceFactory(requestSettings, responseRendererProvider, executor, this.responseProcessorProvider, clock, 1);
        this.requestProvider = (Object) requestFactory instanceof CachingProvider ? (DependencyProvider<com.google.android.gms.internal.ads.p2_2>) (DependencyProvider) requestFactory : new CachingProvider<>(requestFactory);
        ListenerExecutorFactory listenerExecutor = ListenerExecutorFactoryHolder.INSTANCE;
        DependencyProvider<JSONObject> requestJson;
        // First of four request-derived listener sets. Here requestJson and requestProvider are
        // the shared provider objects built above.
        DependencyProvider requestClickListenersFactory = new factories.ListenerSetFactory(this.requestProvider, listenerExecutor, requestJson = json, 6);
        this.requestClickListenersProvider = !(requestClickListenersFactory instanceof CachingProvider) ? new CachingProvider<>(requestClickListenersFactory) : requestClickListenersFactory;
        // Web view chain. AdWebViewFactory reads appHolder, WebViewReferenceFactory takes that
        // provider, and ClickListenerFactory turns the reference into a click listener pair. None
        // of the three is wrapped.
        adWebViewProvider = new AdWebViewFactory(appHolder);
        this.webViewReferenceProvider = new WebViewReferenceFactory(adWebViewProvider);
        webViewClickListenerProvider = (DependencyProvider<ListenerPair<AdClickListener>>) (DependencyProvider) new ClickListenerFactory(listenerModule, this.webViewReferenceProvider);
        int defaultCapacity = ProviderSetFactory.DEFAULT_CAPACITY;
        // Singles hold ListenerPair providers and sets hold Set providers, and ProviderSetFactory
        // merges both into one Set provider. Each list is presized to exactly its number of adds,
        // here 2 singles and 3 sets, and every merged set below follows the same pattern.
        ArrayList clickListeners = new ArrayList<>(2);
        ArrayList clickListenerSets = new ArrayList<>(3);
        clickListenerSets.add(networkModule.clickListenersProvider);
        clickListenerSets.add(networkModule.sdkClickListenersProvider);
        clickListeners.add(this.clickListenerProvider);
        clickListenerSets.add(this.requestClickListenersProvider);
        clickListeners.add(webViewClickListenerProvider);
        // Example: the click set draws on 2 single providers (shared and web view) and 3 set
        // providers (network, SDK and request).
        this.clickListenersProvider = new ProviderSetFactory<>(clickListeners, clickListenerSets);
        DependencyProvider clickEmitterFactory = new ListenerAggregateFactory(this.clickListenersProvider, 5);
        // The click emitter reads only the merged click set; clickEmitter(), adController and the
        // click tracker chain use it.
        this.clickEmitterProvider = !(clickEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(clickEmitterFactory) : clickEmitterFactory;
        DependencyProvider eventSource = EventSourceHolder.INSTANCE;
        // EventSourceHolder.INSTANCE goes through the same wrapping test as factory-built
        // bindings.
        this.eventSourceProvider = !(eventSource instanceof CachingProvider) ? new CachingProvider<>(eventSource) : eventSource;
        DependencyProvider<Executor> impressionExecutor = appModule.executorProvider;
        // Pairs the event source with the app executor to make its impression listener.
        ListenerFactory eventSourceImpressionFactory = new ListenerFactory(this.eventSourceProvider, impressionExecutor, 6);
        this.eventSourceImpressionListenerProvider = (Object) eventSourceImpressionFactory instanceof CachingProvider ? (DependencyProvider<ListenerPair<AdImpressionListener>>) (DependencyProvider) eventSourceImpressionFactory : new CachingProvider<>(eventSourceImpressionFactory);
        this.adConfigurationProvider = new AdConfigurationFactory(dataHolder);
        serverResponseProvider = new ServerResponseFactory(dataHolder);
        DependencyProvider<EventReporter> eventReporter = appModule.eventReporterProvider;
        DependencyProvider<ReportingQueue> reportingQueue = appModule.reportingQueueProvider;
        DependencyProvider<AdConfiguration> adConfiguration = this.adConfigurationProvider;
        DependencyProvider<ListenerPair<AdImpressionListener>> eventSourceImpressionListener = this.eventSourceImpressionListenerProvider;
        // Impression reporter over the event reporter, reporting queue, response and server
        // response. Its only consumer is the overlay controller.
        DependencyProvider impressionReporterFactory = new TrackerFactory(eventReporter, reportingQueue, adResponseProvider, serverResponseProvider, 28);
        impressionReporterProvider = !(impressionReporterFactory instanceof CachingProvider) ? new CachingProvider<>(impressionReporterFactory) : impressionReporterFactory;
        // Unwrapped ad view over appHolder, cast through the raw type to View.
        adViewProvider = (DependencyProvider<View>) (DependencyProvider) new factories.AdViewFactory(appHolder);
        DependencyProvider<Context> overlayContext = networkModule.contextProvider;
        DependencyProvider<Executor> overlayExecutor = appModule.executorProvider;
        DependencyProvider<ScheduledExecutorService> scheduledExecutor = appModule.scheduledExecutorProvider;
        DependencyProvider<RequestMonitor> requestMonitor = networkModule.requestMonitorProvider;
        DependencyProvider<TaskRunner> taskRunner = appModule.taskRunnerProvider;
        DependencyProvider<com.google.android.gms.internal.ads.p2_2> request = this.requestProvider;
        DependencyProvider<MediaSettings> mediaSettings = networkModule.mediaSettingsProvider;
        DependencyProvider<storage.AdStorage> adStorage = appModule.storageProvider;
        DependencyProvider<com.google.android.gms.internal.ads.u2_2> eventSourceRef = this.eventSourceProvider;
        // Takes twelve providers, including the impression reporter and the ad view, so both must
        // already be assigned. The locals request and eventSourceRef, declared just above, are not
        // among its inputs.
        DependencyProvider overlayControllerFactory = new OverlayControllerFactory(overlayContext, listenerExecutor, overlayExecutor, scheduledExecutor, adConfiguration, adResponseProvider, requestMonitor, impressionReporterProvider, adViewProvider, taskRunner, mediaSettings, adStorage, 0);
        overlayControllerProvider = !(overlayControllerFactory instanceof CachingProvider) ? new CachingProvider<>(overlayControllerFactory) : overlayControllerFactory;
        // Unwrapped overlay impression listener that pairs the controller with the listener
        // executor.
        overlayImpressionListenerProvider = (DependencyProvider<ListenerPair<AdImpressionListener>>) (DependencyProvider) new ListenerPairFactory(overlayControllerProvider, listenerExecutor, 3);
        DependencyProvider<Context> clickPingContext = networkModule.contextProvider;
        DependencyProvider<AdUrlBuilder> urlBuilder = appModule.urlBuilderProvider;
        DependencyProvider<PingClient> pingClient = appModule.pingClientProvider;
        DependencyProvider<EventReporter> clickPingReporter = appModule.eventReporterProvider;
        // Click ping sender over the context, URL builder, ping client, ad configuration, response
        // and event reporter.
        DependencyProvider clickPingSenderFactory = new ClickPingSenderFactory(clickPingContext, urlBuilder, pingClient, adConfiguration, adResponseProvider, clickPingReporter, 1);
        clickPingSenderProvider = !(clickPingSenderFactory instanceof CachingProvider) ? new CachingProvider<>(clickPingSenderFactory) : clickPingSenderFactory;
        DependencyProvider<Context> impressionPingContext = networkModule.contextProvider;
        DependencyProvider<AdUrlBuilder> impressionUrlBuilder = appModule.urlBuilderProvider;
        DependencyProvider<EventReporter> impressionPingReporter = appModule.eventReporterProvider;
        DependencyProvider<RequestScheduler> requestScheduler = appModule.requestSchedulerProvider;
        DependencyProvider<String> requestId = networkModule.requestIdProvider;
        DependencyProvider<ListenerPair<AdImpressionListener>> overlayImpressionListener = overlayImpressionListenerProvider;
        ImpressionPingSenderFactory pingSenderFactory;
        // Impression ping sender over the context, URL builder, ad configuration, response, event
        // reporter, request scheduler and request id.
        DependencyProvider impressionPingFactory = pingSenderFactory = new ImpressionPingSenderFactory(impressionPingContext, impressionUrlBuilder, adConfiguration, adResponseProvider, impressionPingReporter, requestScheduler, requestId, 2);
        impressionPingSenderProvider = !(impressionPingFactory instanceof CachingProvider) ? new CachingProvider<>(impressionPingFactory) : impressionPingFactory;
        // Same factory and ping inputs as the event, app event and response bindings further down,
        // which use trailing arguments 15, 14 and 13. This one yields the ad state listener pair.
        DependencyProvider pingAdStateFactory = new factories.ListenerSetFactory(clickPingSenderProvider, listenerExecutor, impressionPingSenderProvider, 16);
        pingAdStateListenerProvider = !(pingAdStateFactory instanceof CachingProvider) ? new CachingProvider<>(pingAdStateFactory) : pingAdStateFactory;
        DependencyProvider<Executor> adStateExecutor = appModule.executorProvider;
        DependencyProvider<com.google.android.gms.internal.ads.u2_2> eventSourceForListeners;
        // eventSourceForListeners aliases eventSourceProvider. The publisher and event listener
        // bindings reuse it, so they all see the same wrapped event source.
        DependencyProvider eventSourceAdStateFactory = new ListenerBindingFactory(eventSourceForListeners = eventSourceRef, adStateExecutor, 4);
        eventSourceAdStateListenerProvider = !(eventSourceAdStateFactory instanceof CachingProvider) ? new CachingProvider<>(eventSourceAdStateFactory) : eventSourceAdStateFactory;
        DependencyProvider<Executor> publisherExecutor = appModule.executorProvider;
        // Publisher listener pair from the event source and the app executor.
        DependencyProvider eventSourcePublisherFactory = new ListenerFactory(eventSourceForListeners, publisherExecutor, 8);
        eventSourcePublisherListenerProvider = !(eventSourcePublisherFactory instanceof CachingProvider) ? new CachingProvider<>(eventSourcePublisherFactory) : eventSourcePublisherFactory;
        // Publisher set: 1 single provider (event source) and 1 set provider (network).
        ArrayList publisherListeners = new ArrayList<>(1);
        ArrayList publisherListenerSets = new ArrayList<>(1);
        publisherListenerSets.add(networkModule.publisherListenersProvider);
        publisherListeners.add(eventSourcePublisherListenerProvider);
        listenerSetProvider = new ProviderSetFactory<>(publisherListeners, publisherListenerSets);
        // The publisher emitter reads the publisher set and the response. It must therefore follow
        // listenerSetProvider.
        DependencyProvider publisherEmitterFactory = new ListenerPairFactory(listenerSetProvider, adResponseProvider, 8);
        publisherEventEmitterProvider = !(publisherEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(publisherEmitterFactory) : publisherEmitterFactory;
        // Turns the publisher emitter into an ad state listener pair on the listener executor, so
        // that emitter becomes a member of the ad state set.
        publisherAdStateListenerProvider = (DependencyProvider<ListenerPair<AdStateListener>>) (DependencyProvider) new ListenerPairFactory(publisherEventEmitterProvider, listenerExecutor, 1);
        // Unwrapped overlay ad state listener on the listener executor.
        overlayAdStateListenerProvider = (DependencyProvider<ListenerPair<AdStateListener>>) (DependencyProvider) new ListenerFactory(overlayControllerProvider, listenerExecutor, 5);
        // Request ad state set, built from the request and JSON aliases defined earlier.
        DependencyProvider requestAdStateFactory = new factories.ListenerSetFactory(request, listenerExecutor, requestJson, 5);
        requestAdStateListenersProvider = !(requestAdStateFactory instanceof CachingProvider) ? new CachingProvider<>(requestAdStateFactory) : requestAdStateFactory;
        // Six singles: the network and SDK pairs, ping, event source, publisher emitter and
        // overlay. Three sets: network, SDK and request. This is the largest fan-in, so any
        // binding listed here must be built above this point.
        ArrayList adStateListeners = new ArrayList<>(6);
        ArrayList adStateListenerSets = new ArrayList<>(3);
        adStateListeners.add(networkModule.adStateListenerProvider);
        adStateListeners.add(networkModule.sdkAdStateListenerProvider);
        adStateListenerSets.add(networkModule.adStateListenersProvider);
        adStateListenerSets.add(networkModule.sdkAdStateListenersProvider);
        adStateListeners.add(pingAdStateListenerProvider);
        adStateListeners.add(eventSourceAdStateListenerProvider);
        adStateListeners.add(publisherAdStateListenerProvider);
        adStateListeners.add(overlayAdStateListenerProvider);
        adStateListenerSets.add(requestAdStateListenersProvider);
        adStateListenersProvider = new ProviderSetFactory<>(adStateListeners, adStateListenerSets);
        // Ad state emitter over the merged ad state set; adStateEmitter(), the event hub and
        // bundle, and the timeout monitor read it.
        ComponentFactory adStateEmitterFactory = new ComponentFactory(adStateListenersProvider, 8);
        adStateEmitterProvider = (Object) adStateEmitterFactory instanceof CachingProvider ? (DependencyProvider<AdStateEmitter>) (DependencyProvider) adStateEmitterFactory : new CachingProvider<>(adStateEmitterFactory);
        DependencyProvider<ScheduledExecutorService> timeoutExecutor = this.appModule.scheduledExecutorProvider;
        // Timeout monitor built from the ad state emitter, the response, the scheduled executor
        // and the listener executor.
        DependencyProvider timeoutMonitorFactory = new TrackerFactory(adStateEmitterProvider, adResponseProvider, timeoutExecutor, listenerExecutor, 4);
        timeoutMonitorProvider = !(timeoutMonitorFactory instanceof CachingProvider) ? new CachingProvider<>(timeoutMonitorFactory) : timeoutMonitorFactory;
        // Unwrapped AppHolderListenerFactory over appHolder and the timeout monitor, cast to a set
        // of impression listeners. The same class with another trailing argument yields
        // loadReporterLoadedListenerProvider.
        timeoutImpressionListenersProvider = (DependencyProvider<Set<ListenerPair<AdImpressionListener>>>) (DependencyProvider) new AppHolderListenerFactory(appHolder, timeoutMonitorProvider, 1);
        DependencyProvider<Context> webViewContext = this.networkModule.contextProvider;
        DependencyProvider<AdSizeInfo> adSize = this.networkModule.adSizeProvider;
        // Web view loader and container view are unwrapped and read appHolder together with
        // context and ad size.
        webViewLoaderProvider = new WebViewLoaderFactory(appHolder, webViewContext, adSize);
        containerViewProvider = new AdContainerViewFactory(appHolder);
        DependencyProvider<Context> serviceContext = this.networkModule.contextProvider;
        DependencyProvider<com.google.android.gms.internal.ads.q1_2> webViewRenderer = this.appModule.webViewRendererProvider;
        ExecutorServiceFactory executorServiceFactory = ExecutorServiceFactoryHolder.INSTANCE;
        // Web view service built from the loader, context, renderer, container view and
        // executor-service factory. adController also registers it as a shutdown listener on the
        // UI executor.
        DependencyProvider webViewServiceFactory = new ServiceFactory(webViewLoaderProvider, serviceContext, webViewRenderer, containerViewProvider, executorServiceFactory, 4);
        webViewServiceProvider = !(webViewServiceFactory instanceof CachingProvider) ? new CachingProvider<>(webViewServiceFactory) : webViewServiceFactory;
        // Unwrapped web view impression listener over appHolder, the service and the listener
        // executor.
        webViewImpressionListenerProvider = (DependencyProvider<ListenerPair<AdImpressionListener>>) (DependencyProvider) new ModuleBindingFactory(appHolder, webViewServiceProvider, listenerExecutor);
        // Five singles: the network and SDK pairs, event source, overlay and web view. Three sets:
        // network, SDK and the timeout monitor's set.
        ArrayList impressionListeners = new ArrayList<>(5);
        ArrayList impressionListenerSets = new ArrayList<>(3);
        impressionListeners.add(this.networkModule.impressionListenerProvider);
        impressionListenerSets.add(this.networkModule.impressionListenersProvider);
        impressionListenerSets.add(this.networkModule.sdkImpressionListenersProvider);
        impressionListeners.add(this.networkModule.sdkImpressionListenerProvider);
        impressionListeners.add(eventSourceImpressionListener);
        impressionListeners.add(overlayImpressionListener);
        impressionListenerSets.add(timeoutImpressionListenersProvider);
        impressionListeners.add(webViewImpressionListenerProvider);
        impressionListenersProvider = new ProviderSetFactory<>(impressionListeners, impressionListenerSets);
        EventEmitterFactory impressionEmitterFactory = new EventEmitterFactory(impressionListenersProvider, 5);
        // Impression emitter over the merged set. It feeds the impression counter, the event hub
        // and bundle, and the native ad loader.
        impressionEmitterProvider = (Object) impressionEmitterFactory instanceof CachingProvider ? (DependencyProvider<AdImpressionEmitter>) (DependencyProvider) impressionEmitterFactory : new CachingProvider<>(impressionEmitterFactory);
        // Ping-based event listener pair.
        DependencyProvider pingEventFactory = new factories.ListenerSetFactory(clickPingSenderProvider, listenerExecutor, impressionPingSenderProvider, 15);
        pingEventListenerProvider = !(pingEventFactory instanceof CachingProvider) ? new CachingProvider<>(pingEventFactory) : pingEventFactory;
        DependencyProvider<Executor> eventExecutor = this.appModule.executorProvider;
        // Event source event listener, built from the same event source alias as the ad state and
        // publisher bindings.
        DependencyProvider eventSourceEventFactory = new ListenerBindingFactory(eventSourceForListeners, eventExecutor, 3);
        eventSourceEventListenerProvider = !(eventSourceEventFactory instanceof CachingProvider) ? new CachingProvider<>(eventSourceEventFactory) : eventSourceEventFactory;
        overlayEventListenerProvider = (DependencyProvider<ListenerPair<AdEventListener>>) (DependencyProvider) new ListenerFactory(overlayControllerProvider, listenerExecutor, 4);
        // Five singles: the network and SDK pairs, ping, event source and overlay. Two sets:
        // network and SDK.
        ArrayList eventListeners = new ArrayList<>(5);
        ArrayList eventListenerSets = new ArrayList<>(2);
        eventListeners.add(this.networkModule.eventListenerProvider);
        eventListeners.add(this.networkModule.sdkEventListenerProvider);
        eventListenerSets.add(this.networkModule.eventListenersProvider);
        eventListenerSets.add(this.networkModule.sdkEventListenersProvider);
        eventListeners.add(pingEventListenerProvider);
        eventListeners.add(eventSourceEventListenerProvider);
        eventListeners.add(overlayEventListenerProvider);
        eventListenersProvider = new ProviderSetFactory<>(eventListeners, eventListenerSets);
        DependencyProvider eventEmitterFactory = new EventEmitterFactory(eventListenersProvider, 4);
        // Event emitter over the merged event set; eventEmitter(), the event hub and bundle, and
        // the native ad loader read it.
        eventEmitterProvider = !(eventEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(eventEmitterFactory) : eventEmitterFactory;
        DependencyProvider<ReportingQueue> listenerReportingQueue = this.appModule.reportingQueueProvider;
        // The reporting listener comes from the response and reporting queue. The next line pairs
        // it with the listener executor, and that pair is merged with the network's reporting set.
        DependencyProvider reportingListenerFactory = new ListenerBindingFactory(adResponseProvider, listenerReportingQueue, 5);
        reportingListenerProvider = !(reportingListenerFactory instanceof CachingProvider) ? new CachingProvider<>(reportingListenerFactory) : reportingListenerFactory;
        reportingListenerPairProvider = (DependencyProvider<ListenerPair<ReportingListener>>) (DependencyProvider) new ListenerBindingFactory(reportingListenerProvider, listenerExecutor, 1);
        ArrayList reportingListeners = new ArrayList<>(1);
        ArrayList reportingListenerSets = new ArrayList<>(1);
        reportingListenerSets.add(this.networkModule.reportingListenersProvider);
        reportingListeners.add(reportingListenerPairProvider);
        reportingListenersProvider = new ProviderSetFactory<>(reportingListeners, reportingListenerSets);
        DependencyProvider reportingEmitterFactory = new ListenerAggregateFactory(reportingListenersProvider, 9);
        // Reporting emitter; reportingEmitter() is its only reader in this class.
        reportingEmitterProvider = !(reportingEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(reportingEmitterFactory) : reportingEmitterFactory;
        DependencyProvider<Executor> videoExecutor = this.appModule.executorProvider;
        // Video listener pair from the event source and the app executor.
        DependencyProvider eventSourceVideoFactory = new ListenerPairFactory(this.eventSourceProvider, videoExecutor, 7);
        eventSourceVideoListenerProvider = !(eventSourceVideoFactory instanceof CachingProvider) ? new CachingProvider<>(eventSourceVideoFactory) : eventSourceVideoFactory;
        // Video set: 1 single provider (event source) and 1 set provider (network).
        ArrayList videoListeners = new ArrayList<>(1);
        ArrayList videoListenerSets = new ArrayList<>(1);
        videoListenerSets.add(this.networkModule.videoListenersProvider);
        videoListeners.add(eventSourceVideoListenerProvider);
        videoListenersProvider = new ProviderSetFactory<>(videoListeners, videoListenerSets);
        DependencyProvider videoEmitterFactory = new ComponentFactory(videoListenersProvider, 13);
        // Video emitter, shared by the event hub and bundle and the native ad loader.
        this.videoEmitterProvider = !(videoEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(videoEmitterFactory) : videoEmitterFactory;
        // Built from the same cacheBuffer and sharedListenerProvider as the shared click listener,
        // so the click and loaded sets reach one underlying object.
        LoadedListenerFactory sharedLoadedFactory = new LoadedListenerFactory(this.cacheBuffer, sharedListenerProvider);
        this.sharedLoadedListenerProvider = (Object) sharedLoadedFactory instanceof CachingProvider ? (DependencyProvider<ListenerPair<AdLoadedListener>>) (DependencyProvider) sharedLoadedFactory : new CachingProvider<>(sharedLoadedFactory);
        // Unwrapped overlay loaded listener on the listener executor.
        overlayLoadedListenerProvider = (DependencyProvider<ListenerPair<AdLoadedListener>>) (DependencyProvider) new ListenerPairFactory(overlayControllerProvider, listenerExecutor, 4);
        DependencyProvider<Context> reporterContext = this.networkModule.contextProvider;
        DependencyProvider<AdVersionInfo> reporterVersionInfo = this.appModule.versionInfoProvider;
        // Load reporter built from the context, web view, response, version info and
        // executor-service factory. It feeds both a loaded listener and a lifecycle listener
        // below.
        DependencyProvider loadReporterFactory = new ServiceFactory(reporterContext, adWebViewProvider, adResponseProvider, reporterVersionInfo, executorServiceFactory, 3);
        loadReporterProvider = !(loadReporterFactory instanceof CachingProvider) ? new CachingProvider<>(loadReporterFactory) : loadReporterFactory;
        // Unwrapped loaded listener from appHolder and the load reporter.
        loadReporterLoadedListenerProvider = new AppHolderListenerFactory(appHolder, loadReporterProvider, 0);
        DependencyProvider<Context> loadedContext = this.networkModule.appContextProvider;
        DependencyProvider<AdVersionInfo> loadedVersionInfo = this.appModule.versionInfoProvider;
        DependencyProvider<AdSizeInfo> loadedAdSize = this.networkModule.adSizeProvider;
        // Unwrapped loaded listener built from appHolder, the application context, version info,
        // response and ad size.
        contextLoadedListenerProvider = new ModuleContextFactory(appHolder, loadedContext, loadedVersionInfo, adResponseProvider, loadedAdSize);
        // Eight singles: the network, SDK, mediation and publisher pairs, shared, overlay, load
        // reporter and context. Three sets: network, SDK and mediation.
        ArrayList loadedListeners = new ArrayList<>(8);
        ArrayList loadedListenerSets = new ArrayList<>(3);
        loadedListeners.add(this.networkModule.loadedListenerProvider);
        loadedListeners.add(this.networkModule.sdkLoadedListenerProvider);
        loadedListeners.add(this.networkModule.mediationLoadedListenerProvider);
        loadedListenerSets.add(this.networkModule.loadedListenersProvider);
        loadedListenerSets.add(this.networkModule.sdkLoadedListenersProvider);
        loadedListenerSets.add(this.networkModule.mediationLoadedListenersProvider);
        loadedListeners.add(this.networkModule.publisherLoadedListenerProvider);
        loadedListeners.add(this.sharedLoadedListenerProvider);
        loadedListeners.add(overlayLoadedListenerProvider);
        loadedListeners.add(loadReporterLoadedListenerProvider);
        loadedListeners.add(contextLoadedListenerProvider);
        this.logAllProvider = new ProviderSetFactory<>(loadedListeners, loadedListenerSets);
        DependencyProvider loadedEmitterFactory = new ComponentFactory(this.logAllProvider, 9);
        // Loaded emitter, stored in logMapProvider and read by adController and the event hub and
        // bundle.
        this.logMapProvider = !(loadedEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(loadedEmitterFactory) : loadedEmitterFactory;
        // The impression counter reads the impression emitter directly rather than a listener set.
        DependencyProvider impressionCounterFactory = new ComponentFactory(impressionEmitterProvider, 7);
        this.logLevelProvider = !(impressionCounterFactory instanceof CachingProvider) ? new CachingProvider<>(impressionCounterFactory) : impressionCounterFactory;
        // Unwrapped lifecycle listener that reuses cacheBuffer with the impression counter, so the
        // counter joins the lifecycle set.
        lifecycleListenerProvider = new ModuleListenerFactory(this.cacheBuffer, this.logLevelProvider, 0);
        DependencyProvider<Executor> lifecycleExecutor = this.appModule.executorProvider;
        // Lifecycle listener pair from the event source and the app executor.
        DependencyProvider eventSourceLifecycleFactory = new ListenerPairFactory(this.eventSourceProvider, lifecycleExecutor, 6);
        eventSourceLifecycleListenerProvider = !(eventSourceLifecycleFactory instanceof CachingProvider) ? new CachingProvider<>(eventSourceLifecycleFactory) : eventSourceLifecycleFactory;
        // Request lifecycle set, built from the same request and JSON providers as the other
        // request sets.
        DependencyProvider requestLifecycleFactory = new factories.ListenerSetFactory(this.requestProvider, listenerExecutor, this.jsonProvider, 8);
        requestLifecycleListenersProvider = !(requestLifecycleFactory instanceof CachingProvider) ? new CachingProvider<>(requestLifecycleFactory) : requestLifecycleFactory;
        // Unwrapped lifecycle listener pair over appHolder and the load reporter.
        loadReporterLifecycleListenerProvider = (DependencyProvider<ListenerPair<v4.AdLifecycleListener>>) (DependencyProvider) new AppHolderListenerPairFactory(appHolder, loadReporterProvider, 1);
        // Three singles: impression counter, event source and load reporter. Two sets: network and
        // request.
        ArrayList lifecycleListeners = new ArrayList<>(3);
        ArrayList lifecycleListenerSets = new ArrayList<>(2);
        lifecycleListenerSets.add(this.networkModule.lifecycleListenersProvider);
        lifecycleListeners.add(lifecycleListenerProvider);
        lifecycleListeners.add(eventSourceLifecycleListenerProvider);
        lifecycleListenerSets.add(requestLifecycleListenersProvider);
        lifecycleListeners.add(loadReporterLifecycleListenerProvider);
        lifecycleListenersProvider = new ProviderSetFactory<>(lifecycleListeners, lifecycleListenerSets);
        ListenerAggregateFactory lifecycleEmitterFactory = new ListenerAggregateFactory(lifecycleListenersProvider, 6);
        // Lifecycle emitter, read by the tracking coordinator, the native ad loader and the event
        // hub and bundle.
        lifecycleEmitterProvider = (Object) lifecycleEmitterFactory instanceof CachingProvider ? (DependencyProvider<AdLifecycleEmitter>) (DependencyProvider) lifecycleEmitterFactory : new CachingProvider<>(lifecycleEmitterFactory);
        // No single providers; the metadata set comes only from the network module.
        List metadataListeners = Collections.emptyList();
        ArrayList metadataListenerSets = new ArrayList<>(1);
        metadataListenerSets.add(this.networkModule.adMetadataListenersProvider);
        metricAllProvider = new ProviderSetFactory<>(metadataListeners, metadataListenerSets);
        DependencyProvider metadataEmitterFactory = new PublisherEmitterFactory(metricAllProvider);
        // Metadata emitter over that set, read only by the event hub and bundle.
        metadataEmitterProvider = !(metadataEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(metadataEmitterFactory) : metadataEmitterFactory;
        // Ping-based app event listener pair.
        DependencyProvider pingAppEventFactory = new factories.ListenerSetFactory(clickPingSenderProvider, listenerExecutor, impressionPingSenderProvider, 14);
        pingAppEventListenerProvider = !(pingAppEventFactory instanceof CachingProvider) ? new CachingProvider<>(pingAppEventFactory) : pingAppEventFactory;
        // Unwrapped app event set from appHolder and the timeout monitor.
        timeoutAppEventListenersProvider = new AppHolderListenerSetFactory(appHolder, timeoutMonitorProvider, 0);
        // App event set: 1 single provider (ping) and 1 set provider (timeout).
        ArrayList appEventListeners = new ArrayList<>(1);
        ArrayList appEventListenerSets = new ArrayList<>(1);
        appEventListeners.add(pingAppEventListenerProvider);
        appEventListenerSets.add(timeoutAppEventListenersProvider);
        appEventListenersProvider = new ProviderSetFactory<>(appEventListeners, appEventListenerSets);
        DependencyProvider appEventEmitterFactory = new ListenerAggregateFactory(appEventListenersProvider, 7);
        appEventEmitterProvider = !(appEventEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(appEventEmitterFactory) : appEventEmitterFactory;
        DependencyProvider<Executor> failureExecutor = this.appModule.executorProvider;
        // Failure listener pair from the event source and the app executor.
        DependencyProvider eventSourceFailureFactory = new ListenerPairFactory(this.eventSourceProvider, failureExecutor, 5);
        eventSourceFailureListenerProvider = !(eventSourceFailureFactory instanceof CachingProvider) ? new CachingProvider<>(eventSourceFailureFactory) : eventSourceFailureFactory;
        // Unwrapped overlay failure listener on the listener executor.
        overlayFailureListenerProvider = (DependencyProvider<ListenerPair<AdFailureListener>>) (DependencyProvider) new ListenerBindingFactory(overlayControllerProvider, listenerExecutor, 2);
        // Unwrapped failure set from appHolder and the timeout monitor.
        timeoutFailureListenersProvider = new AppHolderListenerPairFactory(appHolder, timeoutMonitorProvider, 0);
        // Failure set: 2 single providers (event source and overlay) and 2 set providers (network
        // and timeout).
        ArrayList failureListeners = new ArrayList<>(2);
        ArrayList failureListenerSets = new ArrayList<>(2);
        failureListenerSets.add(this.networkModule.failureListenersProvider);
        failureListeners.add(eventSourceFailureListenerProvider);
        failureListeners.add(overlayFailureListenerProvider);
        failureListenerSets.add(timeoutFailureListenersProvider);
        failureListenersProvider = new ProviderSetFactory<>(failureListeners, failureListenerSets);
        // The failure emitter stays unwrapped and has no reader other than the response emitter
        // below.
        failureEmitterProvider = new AdFailureEmitterFactory(failureListenersProvider);
        // Ping-based response listener pair, the last of the four bindings that take the two ping
        // senders.
        DependencyProvider pingResponseFactory = new factories.ListenerSetFactory(clickPingSenderProvider, listenerExecutor, impressionPingSenderProvider, 13);
        pingResponseListenerProvider = !(pingResponseFactory instanceof CachingProvider) ? new CachingProvider<>(pingResponseFactory) : pingResponseFactory;
        // The response set has 1 single provider and an empty list of set providers.
        ArrayList responseListeners = new ArrayList<>(1);
        List responseListenerSets = Collections.emptyList();
        responseListeners.add(pingResponseListenerProvider);
        responseListenersProvider = new ProviderSetFactory<>(responseListeners, responseListenerSets);
        DependencyProvider<ScheduledExecutorService> responseExecutor = this.appModule.scheduledExecutorProvider;
        // Response emitter built from the failure emitter, the response set, the listener executor
        // and the scheduled executor; it is stored in sharedConfigProvider.
        DependencyProvider responseEmitterFactory = new TrackerFactory(failureEmitterProvider, responseListenersProvider, listenerExecutor, responseExecutor, 5);
        sharedConfigProvider = !(responseEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(responseEmitterFactory) : responseEmitterFactory;
        // Click tracker chain: click emitter to tracker, tracker to an unwrapped set provider,
        // that set merged, and the merged set into the tracker emitter.
        DependencyProvider clickTrackerFactory = new ComponentFactory(this.clickEmitterProvider, 16);
        clickTrackerProvider = !(clickTrackerFactory instanceof CachingProvider) ? new CachingProvider<>(clickTrackerFactory) : clickTrackerFactory;
        clickTrackerSetProvider = (DependencyProvider<Set<ListenerPair<ClickTracker>>>) (DependencyProvider) new ComponentFactory(clickTrackerProvider, 15);
        // No single providers; the only set provider is the tracker's own.
        List clickTrackers = Collections.emptyList();
        ArrayList clickTrackerSets = new ArrayList<>(1);
        clickTrackerSets.add(clickTrackerSetProvider);
        clickTrackersProvider = new ProviderSetFactory<>(clickTrackers, clickTrackerSets);
        DependencyProvider clickTrackerEmitterFactory = new ListenerAggregateFactory(clickTrackersProvider, 8);
        clickTrackerEmitterProvider = !(clickTrackerEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(clickTrackerEmitterFactory) : clickTrackerEmitterFactory;
        // The tracking coordinator needs both the lifecycle and click tracker emitters, so it
        // comes after both chains.
        DependencyProvider trackingCoordinatorFactory = new ListenerBindingFactory(lifecycleEmitterProvider, clickTrackerEmitterProvider, 6);
        mapProvider__ = !(trackingCoordinatorFactory instanceof CachingProvider) ? new CachingProvider<>(trackingCoordinatorFactory) : trackingCoordinatorFactory;
        // Request web view listener set, built from the same request and JSON providers.
        DependencyProvider requestWebViewFactory = new factories.ListenerSetFactory(this.requestProvider, listenerExecutor, this.jsonProvider, 7);
        requestWebViewListenersProvider = !(requestWebViewFactory instanceof CachingProvider) ? new CachingProvider<>(requestWebViewFactory) : requestWebViewFactory;
        // No single providers; two set providers, network and request.
        List webViewListeners = Collections.emptyList();
        ArrayList webViewListenerSets = new ArrayList<>(2);
        webViewListenerSets.add(this.networkModule.webViewListenersProvider);
        webViewListenerSets.add(requestWebViewListenersProvider);
        webViewListenersProvider = new ProviderSetFactory<>(webViewListeners, webViewListenerSets);
        DependencyProvider<Context> stateManagerContext = this.networkModule.appContextProvider;
        // The state manager uses the application context, the merged web view set and the
        // response.
        factories.ListenerSetFactory stateManagerFactory = new factories.ListenerSetFactory(stateManagerContext, webViewListenersProvider, adResponseProvider, 19);
        sharedStateManagerProvider = (Object) stateManagerFactory instanceof CachingProvider ? (DependencyProvider<com.google.android.gms.internal.ads.w2_2>) (DependencyProvider) stateManagerFactory : new CachingProvider<>(stateManagerFactory);
        DependencyProvider<Context> settingsContext = this.networkModule.appContextProvider;
        DependencyProvider<AdVersionInfo> settingsVersionInfo = this.appModule.versionInfoProvider;
        DependencyProvider<settings.AdSettings> adSettings = this.appModule.adSettingsProvider;
        // Settings loader over taskFactory, application context, version info, response and ad
        // settings.
        DependencyProvider settingsLoaderFactory = new ModuleContextFactory(taskFactory, settingsContext, settingsVersionInfo, adResponseProvider, adSettings);
        settingsLoaderProvider = !(settingsLoaderFactory instanceof CachingProvider) ? new CachingProvider<>(settingsLoaderFactory) : settingsLoaderFactory;
        DependencyProvider<Context> sharedStateContext = this.networkModule.appContextProvider;
        // Shared state over bufferPool, application context and the settings loader, so it must
        // follow that loader.
        ModuleBindingFactory sharedStateFactory = new ModuleBindingFactory(this.bufferPool, sharedStateContext, settingsLoaderProvider);
        sharedStateProvider = (Object) sharedStateFactory instanceof CachingProvider ? (DependencyProvider<com.google.android.gms.ads.internal.a_2>) (DependencyProvider) sharedStateFactory : new CachingProvider<>(sharedStateFactory);
        DependencyProvider<Executor> overlayListenerExecutor = this.appModule.executorProvider;
        // Unwrapped overlay listener pair from appHolder and the app executor.
        executorOverlayListenerProvider = (DependencyProvider<ListenerPair<OverlayListener>>) (DependencyProvider) new AppHolderListenerPairFactory(appHolder, overlayListenerExecutor, 2);
        // Overlay set: 1 single provider (appHolder pair) and 1 set provider (network).
        ArrayList overlayListeners = new ArrayList<>(1);
        ArrayList overlayListenerSets = new ArrayList<>(1);
        overlayListenerSets.add(this.networkModule.overlayListenersProvider);
        overlayListeners.add(executorOverlayListenerProvider);
        overlayListenersProvider = new ProviderSetFactory<>(overlayListeners, overlayListenerSets);
        DependencyProvider overlayEmitterFactory = new ComponentFactory(overlayListenersProvider, 11);
        // Overlay emitter over the overlay set, stored in mapProvider_ and passed to the native ad
        // loader.
        mapProvider_ = !(overlayEmitterFactory instanceof CachingProvider) ? new CachingProvider<>(overlayEmitterFactory) : overlayEmitterFactory;
        DependencyProvider<AssetLoader> assetLoader = this.networkModule.assetLoaderProvider;
        DependencyProvider<AdMediaInfo> mediaInfo = this.networkModule.mediaInfoProvider;
        DependencyProvider<Executor> adExecutor = this.appModule.executorProvider;
        DependencyProvider<TaskRunner> adTaskRunner = this.appModule.taskRunnerProvider;
        DependencyProvider<EventReporter> adEventReporter = this.appModule.eventReporterProvider;
        DependencyProvider<ReportingQueue> adReportingQueue = this.appModule.reportingQueueProvider;
        DependencyProvider<PingClient> adPingClient = this.appModule.pingClientProvider;
        DependencyProvider<RequestScheduler> adRequestScheduler = this.appModule.requestSchedulerProvider;
        // Takes seventeen providers drawn from nearly every chain above, including the event,
        // impression, lifecycle, video and overlay emitters, shared state and settings. That is
        // why it is built last.
        DependencyProvider nativeAdLoaderFactory = new NativeAdLoaderFactory(eventEmitterProvider, impressionEmitterProvider, assetLoader, lifecycleEmitterProvider, mediaInfo, adExecutor, sharedStateManagerProvider, this.requestProvider, sharedStateProvider, settingsLoaderProvider, adTaskRunner, mapProvider_, adEventReporter, adReportingQueue, adPingClient, adRequestScheduler, this.videoEmitterProvider, 1);
        clickProvider = !(nativeAdLoaderFactory instanceof CachingProvider) ? new CachingProvider<>(nativeAdLoaderFactory) : nativeAdLoaderFactory;
    }

    /**
     * Creates a new hub on each call from ten values. Nine emitters come from this component's
     * wrapped providers and media info comes from the network module.
     */
    @Override
    public final AdEventHub adEventHub() {
        return new AdEventHub(eventEmitterProvider.get(), videoEmitterProvider.get(), adStateEmitterProvider.get(), impressionEmitterProvider.get(), logMapProvider.get(), networkModule.mediaInfoProvider.get(), lifecycleEmitterProvider.get(), metadataEmitterProvider.get(), appEventEmitterProvider.get(), sharedConfigProvider.get());
    }

    /**
     * Builds from the same ten arguments, in the same order, as adEventHub. The two lists match
     * item for item, so adding an emitter means editing both.
     */
    @Override
    public final AdEventBundle adEventBundle() {
        return new AdEventBundle(eventEmitterProvider.get(), videoEmitterProvider.get(), adStateEmitterProvider.get(), impressionEmitterProvider.get(), logMapProvider.get(), networkModule.mediaInfoProvider.get(), lifecycleEmitterProvider.get(), metadataEmitterProvider.get(), appEventEmitterProvider.get(), sharedConfigProvider.get());
    }

    /**
     * Builds the returned object from three groups: a load context, a shutdown emitter, and the
     * layout, impression counter, service client and response emitter. The monitor and shutdown
     * emitters and their sets are new on each call, while the emitters taken from providers are
     * the wrapped ones.
     */
    @Override
    public final com.google.android.gms.internal.ads.y2_2 adController() {
        // Read straight from dataHolder rather than through adConfigurationProvider.
        // requireNonNull throws NullPointerException with this message when the field is null,
        // which ends the call before anything is assembled.
        AdConfiguration adConfiguration = (AdConfiguration) dataHolder.adConfiguration;
        Objects.requireNonNull(adConfiguration, "Cannot return null from a non-@Nullable @Provides method");
        // adResponse is null-checked here and read again for the summary below. Both reads go to
        // the same field.
        AdResponse adResponse = (AdResponse) dataHolder.adResponse;
        Objects.requireNonNull(adResponse, "Cannot return null from a non-@Nullable @Provides method");
        AdClickEmitter clickEmitter = clickEmitterProvider.get();
        AdLoadedEmitter loadedEmitter = logMapProvider.get();
        // Taken from the request context field, with no provider in between.
        AdUnitConfig adUnitConfig = this.networkModule.requestContext.adUnitConfig;
        AdResponse summaryResponse = (AdResponse) dataHolder.adResponse;
        Objects.requireNonNull(summaryResponse, "Cannot return null from a non-@Nullable @Provides method");
        // The summary combines the response, its id, the network module's logger and the server
        // response from dataHolder.
        String responseId = dataHolder.responseId();
        AdLogger logger = this.networkModule.loggerProvider.get();
        ServerResponse serverResponse = dataHolder.serverResponse();
        AdResponseSummary responseSummary = new AdResponseSummary(summaryResponse, responseId, logger, serverResponse);
        // The same wrapped event source that the listener bindings use.
        com.google.android.gms.internal.ads.u2_2 eventSource = eventSourceProvider.get();
        int setSize = com.google.android.gms.internal.ads.g7_2.h;
        // First the request context's monitor listeners are handed to the builder, then the
        // performance monitor paired with the default executor. The built set backs a
        // MonitorEmitter created anew for each call.
        com.google.android.gms.internal.ads.f7_2 monitorListeners = new com.google.android.gms.internal.ads.f7_2<>(2);
        monitorListeners.e(this.networkModule.requestContext.monitorListeners);
        PerformanceMonitor performanceMonitor = this.networkModule.performanceMonitorProvider.get();
        ListenerExecutor defaultExecutor = AdExecutors.DEFAULT;
        // The default executor is null-checked before it is paired with the performance monitor.
        Objects.requireNonNull(defaultExecutor, "Cannot return null from a non-@Nullable @Provides method");
        monitorListeners.d(new ListenerPair<>(performanceMonitor, defaultExecutor));
        com.google.android.gms.internal.ads.g7_2 monitorListenerSet = monitorListeners.f();
        MonitorEmitter monitorEmitter = new MonitorEmitter(monitorListenerSet);
        // The eight-part load context mixes wrapped emitters (click and loaded) with the per-call
        // summary and monitor emitter.
        AdLoadContext loadContext = new AdLoadContext(adConfiguration, adResponse, clickEmitter, loadedEmitter, adUnitConfig, responseSummary, eventSource, monitorEmitter);
        Context context = this.networkModule.appContextProvider.get();
        // Cast from appHolder without a null check, unlike layoutInfo below.
        com.google.android.gms.internal.ads.h2_2 adWebView = (com.google.android.gms.internal.ads.h2_2) appHolder.adWebView;
        // Shutdown set: the timeout monitor's listeners from appHolder are handed in first, and
        // then the web view service paired with the UI executor.
        com.google.android.gms.internal.ads.f7_2 shutdownListeners = new com.google.android.gms.internal.ads.f7_2<>(2);
        Set<ListenerPair<ShutdownListener>> timeoutListeners = appHolder.shutdownListeners(timeoutMonitorProvider.get());
        // appHolder.shutdownListeners must not return null here, or the call fails with this
        // message.
        Objects.requireNonNull(timeoutListeners, "Cannot return null from a non-@Nullable @Provides method");
        shutdownListeners.e(timeoutListeners);
        com.google.android.gms.internal.ads.z2_2 webViewService = webViewServiceProvider.get();
        ListenerExecutor uiExecutor = AdExecutors.UI;
        shutdownListeners.d(new ListenerPair<>(webViewService, uiExecutor));
        com.google.android.gms.internal.ads.g7_2 shutdownListenerSet = shutdownListeners.f();
        ShutdownEmitter shutdownEmitter = new ShutdownEmitter(shutdownListenerSet);
        // Layout info is cast from appHolder and must be non-null.
        AdLayoutInfo layoutInfo = (AdLayoutInfo) appHolder.layoutInfo;
        Objects.requireNonNull(layoutInfo, "Cannot return null from a non-@Nullable @Provides method");
        // Impression counter, service client and response emitter are the last three arguments of
        // the returned object.
        ImpressionCounter impressionCounter = logLevelProvider.get();
        AdServiceClient serviceClient = this.appModule.serviceClientProvider.get();
        AdResponseEmitter responseEmitter = sharedConfigProvider.get();
        return new com.google.android.gms.internal.ads.y2_2(loadContext, context, adWebView, shutdownEmitter, layoutInfo, impressionCounter, serviceClient, responseEmitter);
    }

    /**
     * Returns the wrapped click emitter that adController also uses.
     */
    @Override
    public final AdClickEmitter clickEmitter() {
        return clickEmitterProvider.get();
    }

    /**
     * Returns the emitter over the merged event set.
     */
    @Override
    public final AdEventEmitter eventEmitter() {
        return eventEmitterProvider.get();
    }

    /**
     * Returns the emitter over the six-single, three-set ad state listener set.
     */
    @Override
    public final AdStateEmitter adStateEmitter() {
        return adStateEmitterProvider.get();
    }

    /**
     * Returns the emitter over the reporting set.
     */
    @Override
    public final ReportingEmitter reportingEmitter() {
        return reportingEmitterProvider.get();
    }

    /**
     * Returns the emitter that the coordinator and native ad loader also receive.
     */
    @Override
    public final AdLifecycleEmitter lifecycleEmitter() {
        return lifecycleEmitterProvider.get();
    }

    /**
     * Returns the coordinator held in mapProvider__, which combines the lifecycle and click
     * tracker emitters.
     */
    @Override
    public final AdTrackingCoordinator trackingCoordinator() {
        return mapProvider__.get();
    }

    /**
     * Returns the loader held in clickProvider, the last binding the constructor builds.
     */
    @Override
    public final NativeAdLoader nativeAdLoader() {
        return clickProvider.get();
    }
}
