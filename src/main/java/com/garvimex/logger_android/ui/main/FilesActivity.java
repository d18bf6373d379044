/*
 * Shows the logger files in the device's public Downloads "garvimex" folder, filtered by
 * extension, and lets the user open them, export them to xlsx, delete them and send the checked
 * ones. DataManager.generateFilesList fills files, and initRecyclerView builds a fresh adapter
 * over that list. Each row's holder emits a LoggerFile tagged with an operation, which is routed
 * to export, open or check handling. Checked rows are collected in sendList; calcFileWeight sums
 * their sizes into fWeight, and the send button checks that total against fLimit. A FileObserver
 * reloads the list on file creation or deletion, and the ExcelHelper status subject drives the
 * export progress panel through refreshInfo.
 */
package com.garvimex.logger_android.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.excel.ExcelHelper;
import com.garvimex.logger_android.model.LoggerFile;
import com.garvimex.logger_android.model.Realm.MailSettingsRealm;
import com.garvimex.logger_android.ui.base.BaseActivity;
import com.garvimex.logger_android.views.RecyclerItemAdapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;

public class FilesActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

  /**
   * The limit is 20 * 1024 * 1024 = 20,971,520 bytes, and sending is refused only when fWeight is
   * strictly greater than it; the "/20 Мб" label in calcFileWeight is written out by hand and must
   * match.
   */
  private static int fLimit = 20 * 1024 * 1024; // Ограничение суммарного веса вложений

  @BindView(R.id.recycler)
  RecyclerView recyclerView;

  @BindView(R.id.progress_layout)
  LinearLayout progressLayout;

  @BindView(R.id.tv_progress)
  TextView tvProgress;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  @BindView(R.id.header)
  TextView header;

  @BindView(R.id.send)
  ImageView ivSend;

  @BindView(R.id.progress)
  ProgressBar progress;

  @BindView(R.id.weight)
  TextView tvWeight;

  /**
   * The adapter is given this list object, so every time files is replaced initRecyclerView has to
   * run again for the view to show the new rows.
   */
  private List<LoggerFile> files = new ArrayList<>();
  /**
   * Holds the same LoggerFile objects as files, not copies, and is cleared whenever files is
   * reloaded, because the new rows come unchecked.
   */
  private List<LoggerFile> sendList = new ArrayList<>();

  /**
   * Recomputed from zero only inside calcFileWeight, so it reflects sendList as of the last call
   * to that method.
   */
  private long fWeight = 0; // Суммарный размер файлов для отправки
  private FileObserver observer;
  /**
   * Used as the item index in sort_menu when the menu is shown, so each SORT_ value must equal its
   * item's position in that menu.
   */
  private int mSortMode = 0; // Выбранный пункт меню сортировки

  @Inject
  DataManager dataManager;

  // Расширения отображаемых файлов
  String[] exts = {"ecl", "xlsx", "pdf"};


  // Режимы сортировки
  private final int SORT_ALL = 0;
  /**
   * The values follow menu positions, not declaration order: xlsx is position 2 and pdf is
   * position 3.
   */
  private final int SORT_ECL = 1;
  private final int SORT_PDF = 3;
  private final int SORT_XMLS = 2;
  private final int SORT_TP = 4;


    // Обновляет индикатор экспорта по статусу

    private void refreshInfo(int status) {
        // A status not listed here leaves the panel as it is; only PREPEARING shows the panel and
        // only READY hides it, so EXPORTING and SAVING rely on one of those, or on onCreate,
        // having made it visible.
        switch (status) {
            case ExcelHelper.PREPEARING:
                progressLayout.setVisibility(View.VISIBLE);
                tvProgress.setText("Подготовка файла...");
                break;
            case ExcelHelper.EXPORTING:
                progressBar.setMax(ExcelHelper.getMaximum());
                progressBar.setProgress(ExcelHelper.getCurrent());
                // Integer percent, truncated: with current 37 and maximum 150 the value is 3700 /
                // 150 = 24, shown as "24%".
                tvProgress.setText(Long.toString(ExcelHelper.getCurrent() * 100 / ExcelHelper.getMaximum()) + "%");
                break;
            case ExcelHelper.SAVING:
                // A FileObserver.CREATE event makes the observer reload the file list as
                // if the exported file had just appeared. While onCreate restores the panel the
                // observer is not made yet; the list was just read there.
                if (observer != null)
                    observer.onEvent(FileObserver.CREATE, "TEST");
                tvProgress.setText("Сохранение файла...");
                break;
            case ExcelHelper.READY:
                progressLayout.setVisibility(View.GONE);
                break;

        }

  }

  @Override
  public void onDestroy() {
    // Completes the status subject so the subscription made in onCreate ends with this screen
    // (onCreate creates a new subject on the next launch), then stops the folder observer before
    // the activity is torn down.
    ExcelHelper.getPublishSubject().onCompleted();
    observer.stopWatching();
    super.onDestroy();
  }

  // Показывает или скрывает индикатор отправки вместо иконки «отправить»

    public void showLoading() {
        // Both loading methods post to the UI thread, so they can be called from any thread, such
        // as the send-state subscription in onCreate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.VISIBLE);
                ivSend.setVisibility(View.GONE);
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.GONE);
                ivSend.setVisibility(View.VISIBLE);
            }
        });
    }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_files);
    // The content view must be set before binding so the views exist, and injection must happen
    // before dataManager is used for the send subject below.
    ButterKnife.bind(this);

    getActivityComponent().inject(this);

    // Получаем список файлов
    files = DataManager.generateFilesList(exts);

    // Показываем индикатор, если отправка уже идёт

    if (DataManager.isSending) {
      // Covers a send that was started before this screen was created and so was never reported
      // through the subscription below.
      showLoading();
    }

    // Показываем или убираем индикатор и меняем иконку в зависимости от статуса отправки

    dataManager.getSendSubject().subscribe(b -> {
      if (b) showLoading();
      else hideLoading();
    });

    // Красим горизонтальный индикатор процесса экспорта в xlsx цветом colorPrimary
    progressBar.getProgressDrawable().setColorFilter(
        getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);

    // Needs files to be loaded already, and must run before the observer starts, because an
    // observer reload calls it again.
    initRecyclerView();

        // The activity is registered and a new subject is created on each creation, because
        // onDestroy completed the previous one.
        ExcelHelper.setActivity(this);
        // Создаём канал статусов экспорта
        ExcelHelper.createPublishSubject();
        // Если активити пересоздается - восстанавливаем состояние + прогрессбар
        if (ExcelHelper.getStatus() != ExcelHelper.READY) {
            progressLayout.setVisibility(View.VISIBLE);
            refreshInfo(ExcelHelper.getStatus());
        }
        // Обновляем прогресс
        ExcelHelper.getPublishSubject().subscribe(t -> runOnUiThread(() -> {
            // Status values are posted to the UI thread before they touch the views, because the
            // export may report from another thread.
            refreshInfo(t);
        }));

        // FileObserver delivers events on its own thread, so the reload below is posted to the UI
        // thread. The reload uses the current exts filter and, like re-filtering, drops the
        // selection, as the new rows come unchecked.
        observer = new FileObserver(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/garvimex") {
            @Override
            public void onEvent(int event, String path) {
                Log.d("OBSERVER", Integer.toString(event) + " " + path);
                switch (event) {
                    case FileObserver.CREATE:
                    case FileObserver.DELETE:
                    // Only creation and deletion trigger a reload; other events, such as writes to
                    // an existing file, are only logged.
                    case FileObserver.DELETE_SELF: {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                files = DataManager.generateFilesList(exts);
                                sendList.clear();
                                initRecyclerView();
                                // sendList was just cleared, so this sets fWeight to 0 and hides
                                // the weight label.
                                calcFileWeight();

                            }
                        });

                    }
                }
            }
        };
        observer.stopWatching();
        // Watching starts only after the list and adapter exist, so a reload cannot run before
        // initRecyclerView has set up the view.
        observer.startWatching();

        SettingsDialog dialog = new SettingsDialog();


        // Any value from this dialog's subject leaves the screen. The dialog opened by the
        // settings button in onClick is a separate instance with no subscription, so closing that
        // one keeps the screen open.
        dialog.publishSubject.subscribe(integer -> onBackPressed());

  // Открываем настройки, если активити запущено с действием "email"
  if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals("email"))
      dialog.show(getSupportFragmentManager(), "settings");
  }

  private void calcFileWeight() {
    fWeight = 0;
    for (int i = 0; i < sendList.size(); i++)
      fWeight += sendList.get(i).getFile().length();
    tvWeight.setVisibility(fWeight == 0 ? View.GONE : View.VISIBLE);
    // Sizes are summed in bytes and shown in MiB with two decimals: 15,728,640 bytes gives
    // "15.00/20 Мб". String.format uses the default locale, so the decimal separator may be a
    // comma.
    tvWeight.setText(fWeight == 0 ? "" : String.format("%.2f", fWeight / 1024. / 1024.) + "/20 Мб");

    // Меняет цвет текста если превысили границу суммарного веса
    tvWeight.setTextColor(fWeight > fLimit ? getResources().getColor(com.mikepenz.materialize.R.color.accent) :
        getResources().getColor(R.color.white));
  }

  // Включена ли быстрая отправка в настройках почты

  private boolean isFastSend() {
        // Opens the default Realm on the calling thread and reads the first MailSettingsRealm,
        // treating no stored settings as false. The flag is copied into a local before close,
        // because a managed object cannot be read after its Realm is closed.
        Realm realm = Realm.getDefaultInstance();
        MailSettingsRealm settingsRealm = realm.where(MailSettingsRealm.class).findFirst();
        boolean quickSend = settingsRealm == null ? false : settingsRealm.isFastSend();
        realm.close();
        return quickSend;

  }

  @OnClick({R.id.back, R.id.more, R.id.settings, R.id.send, R.id.sort})
  public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                PopupMenu moreMenu = new PopupMenu(this, v, Gravity.RIGHT);
                moreMenu.setOnMenuItemClickListener(this);
                moreMenu.inflate(R.menu.files_menu);
                moreMenu.show();
                break;
            case R.id.settings:
                SettingsDialog dialog = new SettingsDialog();
                dialog.show(getSupportFragmentManager(), "settings");
                break;
            case R.id.send:
                // Checks run in order: no files checked, then total size over the limit; only
                // after both pass is the send routed to direct sending or to mail, depending on
                // the fast-send setting.
                if (sendList.isEmpty()) {
                    Snackbar.make(ivSend, "Не выбраны файлы для отправки", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (fWeight > fLimit) {
                    Snackbar.make(ivSend, "Превышен суммарный вес файлов!", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (isFastSend())
                    dataManager.sendDirectly(sendList, this);
                else sendByMail();

                break;
            case R.id.sort:
                PopupMenu sortMenu = new PopupMenu(this, v, Gravity.RIGHT);
                sortMenu.setOnMenuItemClickListener(this);
                sortMenu.inflate(R.menu.sort_menu);
                // Marks the current filter as checked by its position, using mSortMode.
                sortMenu.getMenu().getItem(mSortMode).setChecked(true);
                sortMenu.show();

                break;
        }
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {

    // Во избежание падения все пункты помещены в блок try-catch
    try {

      // Serves both popups, because files_menu and sort_menu both use this listener. A handled
      // item returns true; an unknown id or any exception returns false.
      switch (item.getItemId()) {

        case R.id.check_all:
          checkAll();
          return true;

        case R.id.uncheck_all:
          uncheckAll();
          return true;

        case R.id.delete_all:
          deleteAll();
          return true;

        case R.id.delete_checked:
          deleteChecked();
          return true;

        case R.id.sort_all:
          mSortMode = SORT_ALL;
          // The chosen filter is stored in the exts field, so later reloads by the observer and by
          // deleteChecked use the same extensions.
          exts = new String[]{"ecl", "pdf", "xlsx"};
          sortByExt(exts);
          return true;

        case R.id.sort_xmls:
          mSortMode = SORT_XMLS;
          exts = new String[]{"xlsx"};
          sortByExt(exts);
          return true;

        case R.id.sort_ecl:
          mSortMode = SORT_ECL;
          exts = new String[]{"ecl"};
          sortByExt(exts);
          return true;

        // Both this item and sort_pdf load pdf files, then split them by the "-tp" marker. Only
        // exts is stored, so the split happens only in sortByExt(boolean, ...).
        case R.id.sort_tp:
          mSortMode = SORT_TP;
          exts = new String[]{"pdf"};
          sortByExt(false, exts);
          return true;

        case R.id.sort_pdf:
          mSortMode = SORT_PDF;
          exts = new String[]{"pdf"};
          sortByExt(true, exts);
          return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return false;

  }

  private void sortByExt(String... exts) {
    // Clearing the old list also empties the list held by the current adapter before the new list
    // replaces it.
    sendList.clear();
    files.clear();
    files = DataManager.generateFilesList(exts);
    initRecyclerView();
  }

  /**
   * withoutTp true keeps names without "-tp"; false keeps only names containing it.
   */
  private void sortByExt(boolean withoutTp, String... exts) {
        sendList.clear();
        files.clear();
        files = DataManager.generateFilesList(exts);

        // Отбираем файлы без пометки "-tp" (true) или только с ней (false)
        List<LoggerFile> temp = new ArrayList<>();

        // With withoutTp true, "a.pdf" is kept and "a-tp.pdf" is dropped; with false it is the
        // other way round. The test is a substring match anywhere in the name.
        for (LoggerFile f : files) {
            if ((withoutTp && !f.getFile().getName().contains("-tp")) ||
                    (!withoutTp && f.getFile().getName().contains("-tp"))) {
                temp.add(f);
            }

        }

        files = temp;
        initRecyclerView();
    }

  private void initRecyclerView() {

    // A new layout manager and a new adapter are built on every call; this is how a replaced files
    // list reaches the view.
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(new RecyclerItemAdapter<>(R.layout.item_file, files, new RecyclerItemAdapter.HolderFactory() {
      @Override
      public RecyclerView.ViewHolder createInstance(View view) {
        FileHolder holder = new FileHolder(view);
        // Holders are never recycled, so each row keeps its own holder and the subscription made
        // on it below.
        holder.setIsRecyclable(false);
        holder.getPublishSubject().subscribe(file -> {

          switch (file.getOp()) {
            // Экспорт в формат Excel
            case LoggerFile.EXCEL:
                exportToExcel(file);
                break;

            // Открыть xlsx или pdf файл
            case LoggerFile.OPEN:
              // The authority string must match the FileProvider declared for the app, or the
              // content URI cannot be built.
              Uri uri = FileProvider.getUriForFile(FilesActivity.this, "com.garvimex.logger_android.fileprovider", file.getFile());
              Intent intent = new Intent(Intent.ACTION_VIEW);
              // Every file that is not pdf is offered with the Excel type. Read permission is
              // granted so the viewer can open the content URI, and when no viewer exists the
              // exception is only logged.
              intent.setDataAndType(uri, file.isPdf() ? "application/pdf" : "application/vnd.ms-excel");
              intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
              intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              try {
                startActivity(intent);
              } catch (ActivityNotFoundException e) {
                e.printStackTrace();
              }
              break;

            // Для чекбоксов
            case LoggerFile.CHECK:


              // The contains checks keep sendList free of duplicates and make repeated check
              // events harmless; the weight is recomputed after each change.
              if (file.isChecked() && !sendList.contains(file)) sendList.add(file);

              if (!file.isChecked() && sendList.contains(file)) sendList.remove(file);

              calcFileWeight();
              break;
          }
        });

        return holder;
      }
    }));

    // Redraws all rows from files.
    recyclerView.getAdapter().notifyDataSetChanged();

  }

  // Стартует экспорт в xlsx, если это не xlsx файл и экспорт сейчас не идет
  private void exportToExcel(final LoggerFile file) {

    // Does nothing for a file that is already xlsx or while another export is running. Otherwise
    // the status is set to PREPEARING and the panel is shown at once, before the file is read and
    // passed to writeXLSX2; later statuses arrive through the subject.
    if (FilenameUtils.getExtension(file.getFile().getAbsolutePath()).equals("xlsx")) return;
    if (ExcelHelper.getStatus() != ExcelHelper.READY) return;
    ExcelHelper.setStatus(ExcelHelper.PREPEARING);

    refreshInfo(ExcelHelper.getStatus());
    ExcelHelper.writeXLSX2(DataManager.readFile(getApplication(), file.getFile()));

  }

  private void exportToExcelFast(final LoggerFile file) {
        if (FilenameUtils.getExtension(file.getFile().getAbsolutePath()).equals("xlsx")) return;
        if (ExcelHelper.getStatus() != ExcelHelper.READY) return;
        ExcelHelper.setStatus(ExcelHelper.PREPEARING);

        refreshInfo(ExcelHelper.getStatus());
        DataManager.readFile(getApplication(), file.getFile());
    }

  // Отмечает все файлы в текущей сортировке

  private void checkAll() {
        // Clearing first keeps sendList free of duplicates; each row in the current filter is
        // marked and added, then the total weight is recomputed.
        sendList.clear();
        for (LoggerFile file : files) {
            file.setChecked(true);
            sendList.add(file);
        }
        calcFileWeight();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

  private void uncheckAll() {
        sendList.clear();
        for (LoggerFile file : files) {
            file.setChecked(false);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        calcFileWeight();
    }

  private void deleteAll() {
        // The observer is paused so these deletions do not start reloads from its thread, then
        // resumed once the list is empty. Only files in the current filter are deleted, and the
        // result of each delete is not checked.
        observer.stopWatching();
        for (LoggerFile file : files) {
            file.getFile().delete();
        }
        files.clear();
        sendList.clear();
        observer.startWatching();
        initRecyclerView();
        calcFileWeight();
    }

  private void deleteChecked() {
        observer.stopWatching();
        // Deletes the checked rows of the current filter, then reloads from storage with exts, so
        // any file whose delete failed comes back unchecked.
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).isChecked()) {
                sendList.remove(files.get(i));
                files.get(i).getFile().delete();
            }
        }
        files = DataManager.generateFilesList(exts);
        observer.startWatching();
        initRecyclerView();
        calcFileWeight();
    }

  private void sendByMail() {
        // Hands the checked files and this activity to DataManager, which does the mail send.
        dataManager.sendByMail(sendList, this);

    }

}
