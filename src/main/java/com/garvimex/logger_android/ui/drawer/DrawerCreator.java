/*
 * Builds the navigation drawer for an activity and turns each tap on an item into that item's
 * integer identifier, which is sent on a PublishSubject that other code subscribes to. The subject
 * exists from construction, so subscribers can attach before or after initDrawerView. getmDrawer
 * returns null until initDrawerView has run. The drawer lists seven items, none of them
 * selectable, under a header layout. A click never opens a screen here; it only emits an id and
 * closes the drawer.
 */
package com.garvimex.logger_android.ui.drawer;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.garvimex.logger_android.R;

import rx.subjects.PublishSubject;

public class DrawerCreator {

    private Drawer mDrawer;
    /**
     * A PublishSubject passes each id only to subscribers present at the moment of the click, so
     * taps made before anyone subscribes are dropped.
     */
    private PublishSubject<Integer> publishSubject = PublishSubject.create();

    private PrimaryDrawerItem primaryDrawerItemMain, primaryDrawerItemSender, primaryDrawerItemData,
            primaryDrawerItemNotifications, primaryDrawerItemAbout, primaryDrawerItemTable, primaryDrawerItemSMS, primaryDrawerItemFeedback;

    /**
     * These values are the item identifiers emitted on click, not list positions. The list order
     * (MAIN, DATA, SMS, NOTIFICATIONS, SEND, ABOUT, FEEDBACK) differs from the numbering.
     */
    public static final int MAIN = 0;
    public static final int LOAD = 1;
    public static final int NOTIFICATIONS = 2;
    public static final int DATA = 3;
    public static final int SEND = 4;
    public static final int TABLE = 5;
    public static final int ABOUT = 6;
    public static final int SMS = 7;
    public static final int FEEDBACK = 8;

    /**
     * Creates the item models, builds the drawer on the given activity and toolbar, and returns
     * this so callers can chain getPublishSubject or getmDrawer.
     */
    public DrawerCreator initDrawerView(final Activity activity, Toolbar toolbar) {
        primaryDrawerItemMain = new PrimaryDrawerItem().withName("Регистратор").withSelectable(false).withIdentifier(MAIN);
        primaryDrawerItemNotifications = new PrimaryDrawerItem().withName("Архив уведомлений").withSelectable(false).withIdentifier(NOTIFICATIONS);

        primaryDrawerItemData = new PrimaryDrawerItem().withName("Работа с данными").withSelectable(false)
                .withIdentifier(DATA);
        primaryDrawerItemSender = new PrimaryDrawerItem().withName("Архив, отправка, просмотр").withSelectable(false)
                .withIdentifier(SEND);
        primaryDrawerItemTable = new PrimaryDrawerItem().withName("Таблицы").withSelectable(false)
                .withIdentifier(TABLE);
        primaryDrawerItemAbout = new PrimaryDrawerItem().withName("О приложении").withSelectable(false).withIdentifier(ABOUT);
        primaryDrawerItemSMS = new PrimaryDrawerItem().withName("Онлайн-режим").withSelectable(false).withIdentifier(SMS);
        primaryDrawerItemFeedback = new PrimaryDrawerItem().withName("Обратная связь").withSelectable(false).withIdentifier(FEEDBACK);

        mDrawer = new DrawerBuilder()
                .withActivity(activity)
                .withToolbar(toolbar)
                .withHeader(R.layout.header_drawer)
                .addDrawerItems(
                        primaryDrawerItemMain,
                        primaryDrawerItemData,
                        primaryDrawerItemSMS,
                        primaryDrawerItemNotifications,
                        primaryDrawerItemSender,
                        primaryDrawerItemAbout,
                        primaryDrawerItemFeedback
                ).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // The identifier is emitted, not the list position. For example,
                        // "Онлайн-режим" is third in the list but emits SMS, which is 7. The cast
                        // to int is lossless because every identifier set above lies between 0 and
                        // 8.
                        getPublishSubject().onNext((int) drawerItem.getIdentifier());
                        mDrawer.closeDrawer();
                        // Returning true marks the click as consumed, which is why the drawer is
                        // closed explicitly on the line above.
                        return true;
                    }
                })
                .build();
        // This changes only the selected flag on the main item's model after the drawer has been
        // built.
        primaryDrawerItemMain.withSetSelected(false);
        return this;
    }

    public PublishSubject<Integer> getPublishSubject() {
        return publishSubject;
    }

    /**
     * Returns null until initDrawerView has been called.
     */
    public Drawer getmDrawer() {
        return mDrawer;
    }
}
