/*
 * Implements ActivityComponent by filling each screen's fields from the parent
 * ApplicationComponent plus a component-local Logger. A Builder must be given the parent before
 * build(). The constructor stores the parent and then initialize() sets up the memoizing Logger
 * provider. Each public inject method hands off to a private injectX helper, which calls the
 * matching MembersInjector with values taken from the parent or with a freshly built presenter.
 * Presenters are new on every injection, while the Logger and the parent's objects are reused.
 */
package com.garvimex.logger_android.injection.component;

import com.garvimex.logger_android.injection.module.ActivityModule;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.Logger_Factory;
import com.garvimex.logger_android.ui.chart.ChartFragment2;
import com.garvimex.logger_android.ui.chart.ChartFragment2_MembersInjector;
import com.garvimex.logger_android.ui.feedback.FeedBackFragment;
import com.garvimex.logger_android.ui.feedback.FeedBackFragment_MembersInjector;
import com.garvimex.logger_android.ui.main.FilesActivity;
import com.garvimex.logger_android.ui.main.FilesActivity_MembersInjector;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.main.MainActivity_MembersInjector;
import com.garvimex.logger_android.ui.main.MainFragment;
import com.garvimex.logger_android.ui.main.Presenter;
import com.garvimex.logger_android.ui.report.ReportFragment;
import com.garvimex.logger_android.ui.report.ReportFragment_MembersInjector;
import com.garvimex.logger_android.ui.sms.SettingsSMSFragment;
import com.garvimex.logger_android.ui.table.TableFragment;
import com.garvimex.logger_android.ui.table.TableFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The provider memoizes per component instance, so every presenter built here gets the same
   * Logger object.
   */
  private Provider<Logger> loggerProvider;

  /**
   * Builds a new main-screen Presenter on each call. The parent's dataManager() is null-checked,
   * and a NullPointerException with the given message is thrown if it returns null.
   */
  private Presenter getPresenter() {
    return new Presenter(Preconditions.checkNotNull(applicationComponent.dataManager(), "Cannot return null from a non-@Nullable component method"), loggerProvider.get());
  }

  /**
   * Same construction as getPresenter, but for the table screen's Presenter, which also takes the
   * shared Logger.
   */
  private com.garvimex.logger_android.ui.table.Presenter getPresenter2() {
    return new com.garvimex.logger_android.ui.table.Presenter(Preconditions.checkNotNull(applicationComponent.dataManager(), "Cannot return null from a non-@Nullable component method"), loggerProvider.get());
  }

  /**
   * The chart Presenter takes only the data manager, so no Logger is fetched here.
   */
  private com.garvimex.logger_android.ui.chart.Presenter getPresenter3() {
    return new com.garvimex.logger_android.ui.chart.Presenter(Preconditions.checkNotNull(applicationComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Source of dataManager, usbService and usbreceiver. In DaggerApplicationComponent these are
   * memoized, so every activity component built on the same parent gets the same instances.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerActivityComponent(ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    // initialize needs nothing from the parent, because the Logger factory takes no dependencies.
    initialize(applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ApplicationComponent applicationComponentParam) {

    // DoubleCheck wraps the factory so that the first get() creates the Logger under a lock and
    // later calls return that same instance.
    this.loggerProvider = DoubleCheck.provider(Logger_Factory.create());
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(FilesActivity filesActivity) {
    injectFilesActivity(filesActivity);
  }

  @Override
  public void inject(MainFragment mainFragment) {
  }

  @Override
  public void inject(TableFragment tableFragment) {
    injectTableFragment(tableFragment);
  }

  @Override
  public void inject(ChartFragment2 chartFragment2) {
    injectChartFragment2(chartFragment2);
  }

  @Override
  public void inject(SettingsSMSFragment settingsSMSFragment) {
  }

  @Override
  public void inject(ReportFragment reportFragment) {
    injectReportFragment(reportFragment);
  }

  @Override
  public void inject(FeedBackFragment feedBackFragment) {
    injectFeedBackFragment(feedBackFragment);
  }

  /**
   * Injects in this order: USB receiver, USB service, then a fresh Presenter. Each value from the
   * parent is null-checked before it is assigned.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectUsbReceiver(instance, Preconditions.checkNotNull(applicationComponent.usbreceiver(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMUsbService(instance, Preconditions.checkNotNull(applicationComponent.usbService(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMPresenter(instance, getPresenter());
    return instance;
  }

  /**
   * Only the data manager is injected. It comes from the parent and is null-checked like the
   * others.
   */
  private FilesActivity injectFilesActivity(FilesActivity instance) {
    FilesActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(applicationComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TableFragment injectTableFragment(TableFragment instance) {
    TableFragment_MembersInjector.injectMPresenter(instance, getPresenter2());
    return instance;
  }

  private ChartFragment2 injectChartFragment2(ChartFragment2 instance) {
    ChartFragment2_MembersInjector.injectMPresenter(instance, getPresenter3());
    return instance;
  }

  private ReportFragment injectReportFragment(ReportFragment instance) {
    // The report Presenter has a no-argument constructor, so a new one is created here without
    // anything from the parent.
    ReportFragment_MembersInjector.injectMPresenter(instance, new com.garvimex.logger_android.ui.report.Presenter());
    return instance;
  }

  private FeedBackFragment injectFeedBackFragment(FeedBackFragment instance) {
    FeedBackFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(applicationComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the required parent component. build() throws IllegalStateException if
   * applicationComponent(...) was never called.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(applicationComponent);
    }

    /**
     * Only checks that the module is non-null and then drops it; nothing in this class reads
     * ActivityModule.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here with a NullPointerException. Never calling this method fails later,
      // at build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
