/*
 * Declares the per-activity injector, with one inject method for each screen class whose fields
 * need setting. It depends on ApplicationComponent, so it can use only the bindings that
 * ApplicationComponent exposes through its accessors: context, application, data manager, USB
 * service and USB receiver. ActivityModule adds bindings on top of those.
 */
package com.garvimex.logger_android.injection.component;

import com.garvimex.logger_android.injection.PerActivity;
import com.garvimex.logger_android.injection.module.ActivityModule;
import com.garvimex.logger_android.ui.chart.ChartFragment2;
import com.garvimex.logger_android.ui.feedback.FeedBackFragment;
import com.garvimex.logger_android.ui.main.FilesActivity;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.main.MainFragment;
import com.garvimex.logger_android.ui.report.ReportFragment;
import com.garvimex.logger_android.ui.sms.SettingsSMSFragment;
import com.garvimex.logger_android.ui.table.TableFragment;

import dagger.Component;

/**
 * With this scope, bindings marked PerActivity live once per component instance rather than once
 * per application.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(MainActivity mainActivity);

    void inject(FilesActivity filesActivity);

    void inject(MainFragment mainFragment);

    void inject(TableFragment tableFragment);

    void inject(ChartFragment2 chartFragment2);

    void inject(SettingsSMSFragment settingsSMSFragment);

    void inject(ReportFragment reportFragment);

    void inject(FeedBackFragment feedBackFragment);

}
