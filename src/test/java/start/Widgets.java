package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen's widget host, the launcher's part: it places the app's widgets (allocates and
 * binds an id to a provider the manifest names, with the provider info of its meta-data, runs the
 * provider's configure screen and places the widget on its RESULT_OK), hands a provider the
 * broadcasts the system sends it, shows each placed widget (its views, and its list's rows as the
 * host's adapter gets them from the RemoteViewsService the list names) and taps a row (the list's
 * pending-intent template with the row's fill-in intent). StartApp's {@code widget:} and {@code widgetrow:}.
 */
public final class Widgets {

    /**
     * The system's widget service (Robolectric's, robolectric.properties): a widget's new views reach the host,
     * which applies them on its UI thread, also when the app updates the widget from a worker thread (Robolectric's
     * own applies them on the caller's thread, where a list's remote adapter finds no looper and the update throws).
     */
    @org.robolectric.annotation.Implements(AppWidgetManager.class)
    public static class Service extends org.robolectric.shadows.ShadowAppWidgetManager {
        @Override
        @org.robolectric.annotation.Implementation
        protected void updateAppWidget(int appWidgetId, RemoteViews views) {
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                super.updateAppWidget(appWidgetId, views);
            } else {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> super.updateAppWidget(appWidgetId, views));
            }
        }
    }

    /**
     * The host's adapter of a widget's list before it has connected to the widget's RemoteViewsService: no rows yet.
     * A device's asks the service from a binder thread, after the factory's onDataSetChanged (fill() puts those rows
     * in); Robolectric's asks the factory at once, on the main thread, without onDataSetChanged.
     */
    @org.robolectric.annotation.Implements(value = android.widget.RemoteViewsAdapter.class, isInAndroidSdk = false)
    public static class Connecting extends org.robolectric.shadows.ShadowRemoteViewsAdapter {
        @Override
        @org.robolectric.annotation.Implementation
        protected int getCount() {
            return 0;
        }

        @Override
        @org.robolectric.annotation.Implementation
        protected boolean isEmpty() {
            return true;
        }
    }

    /** A widget the host binds: its id, provider info and size (dp). */
    private static final class Widget {
        final int id;
        final AppWidgetProviderInfo info;
        final SizeF size;
        /** The rows of its list, as its RemoteViewsService gave them (null: its views name no service). */
        List<RemoteViews> rows;

        Widget(int id, AppWidgetProviderInfo info, SizeF size) {
            this.id = id;
            this.info = info;
            this.size = size;
        }
    }

    private final Application context = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(context);
    private final List<Widget> placed = new ArrayList<>();
    private List<AppWidgetProviderInfo> providers;
    /** The widget whose configure screen shows, and that screen. */
    private Widget configuring;
    private Activity configure;
    /** How many of the app's broadcasts the host has looked at. */
    private int broadcasts;
    /** The RemoteViewsServices the host has bound, by their intent. */
    private final java.util.Map<Intent.FilterComparison, android.os.IBinder> bound = new java.util.HashMap<>();

    /**
     * {@code widget:NAME[=WxH]}: the user adds the app's widget NAME (a provider's class simple name, or
     * its start, e.g. watch, continue, trending) to the home screen, at the provider's minimum size or
     * W x H dp: the launcher allocates and binds an id (the system sends the provider APPWIDGET_ENABLED
     * when it is the provider's first), then runs the provider's configure screen (which places the
     * widget by its RESULT_OK) or, without one, places it and the system sends the provider
     * APPWIDGET_UPDATE for it.
     */
    void place(AppHarness app, String arg) {
        final String name = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        final AppWidgetProviderInfo info = provider(name);
        final float density = context.getResources().getDisplayMetrics().density;
        final String[] wh = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1).split("x") : null;
        final SizeF size = wh != null ? new SizeF(Float.parseFloat(wh[0]), Float.parseFloat(wh[1]))
            : new SizeF(Math.round(info.minWidth / density), Math.round(info.minHeight / density));
        final Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, (int) size.getWidth());
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, (int) size.getWidth());
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, (int) size.getHeight());
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, (int) size.getHeight());
        options.putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, new ArrayList<>(List.of(size)));
        int id = 1;
        for (AppWidgetProviderInfo each : providers) {
            for (int bound : manager.getAppWidgetIds(each.provider)) {
                id = Math.max(id, bound + 1);
            }
        }
        final boolean first = manager.getAppWidgetIds(info.provider).length == 0;
        if (!manager.bindAppWidgetIdIfAllowed(id, info.provider, options)) {
            throw new IllegalStateException("the launcher may not bind widgets");
        }
        final Widget widget = new Widget(id, info, size);
        System.out.println("(the launcher binds widget " + id + " to " + simpleName(info.provider) + ", "
            + (int) size.getWidth() + "x" + (int) size.getHeight() + " dp)");
        if (first) {
            send(info.provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        }
        if (info.configure != null) {
            configuring = widget;
            configure = app.start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        } else {
            placed.add(widget);
            send(info.provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
            updated(widget);
        }
    }

    /**
     * The app's widget provider called {@code name}, with the provider info its manifest meta-data
     * names; the first call installs them all in the system's widget service, and from then on each
     * provider gets only the broadcasts that name it, as on a device (Robolectric hands a broadcast
     * to every manifest receiver whose filter matches, also when it names another component).
     */
    private AppWidgetProviderInfo provider(String name) {
        if (providers == null) {
            providers = new ArrayList<>();
            shadowOf(manager).setAllowedToBindAppWidgets(true);
            for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()),
                    PackageManager.GET_META_DATA)) {
                final AppWidgetProviderInfo info = info(receiver);
                shadowOf(manager).addInstalledProvider(info);
                providers.add(info);
            }
            for (org.robolectric.shadows.ShadowApplication.Wrapper registered : shadowOf(context).getRegisteredReceivers()) {
                if (registered.broadcastReceiver instanceof AppWidgetProvider) {
                    context.unregisterReceiver(registered.broadcastReceiver);
                }
            }
            broadcasts = shadowOf(context).getBroadcastIntents().size();
        }
        final List<AppWidgetProviderInfo> found = new ArrayList<>();
        for (AppWidgetProviderInfo info : providers) {
            final String simple = simpleName(info.provider);
            if (simple.equalsIgnoreCase(name)) {
                return info;
            }
            if (simple.toLowerCase().startsWith(name.toLowerCase())) {
                found.add(info);
            }
        }
        if (found.size() != 1) {
            final List<String> names = new ArrayList<>();
            providers.forEach(info -> names.add(simpleName(info.provider)));
            throw new IllegalArgumentException("no one widget is called " + name + "; the app's: " + names);
        }
        return found.get(0);
    }

    /** The provider info of a manifest receiver: its {@code android.appwidget.provider} xml, as the system reads it. */
    private AppWidgetProviderInfo info(ResolveInfo receiver) {
        final AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(receiver.activityInfo.packageName, receiver.activityInfo.name);
        try (android.content.res.XmlResourceParser xml = receiver.activityInfo.loadXmlMetaData(
                context.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            int event = xml.next();
            while (event != org.xmlpull.v1.XmlPullParser.START_TAG) {
                event = xml.next();
            }
            // sorted by id, as the resources look them up
            final int[] attrs = {android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.initialLayout,
                android.R.attr.configure};
            final TypedArray values = context.getResources().obtainAttributes(android.util.Xml.asAttributeSet(xml), attrs);
            info.minWidth = values.getDimensionPixelSize(0, 0);
            info.minHeight = values.getDimensionPixelSize(1, 0);
            info.initialLayout = values.getResourceId(2, 0);
            final String configure = values.getString(3);
            if (configure != null) {
                info.configure = new ComponentName(info.provider.getPackageName(),
                    configure.startsWith(".") ? info.provider.getPackageName() + configure : configure);
            }
            values.recycle();
        } catch (java.io.IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    /** Waits (as {@link AppHarness#until}) for the app's first views of a new widget, which its work may make later. */
    private void updated(Widget widget) {
        if (!AppHarness.until(() -> shadowOf(manager).getViewFor(widget.id) != null)) {
            System.out.println("(widget " + widget.id + " got no views from the app)");
        }
    }

    /** The system delivers a broadcast to the provider: a new instance of it gets it, on the main thread. */
    private void send(ComponentName provider, Intent intent) {
        try {
            final BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(provider.getClassName())
                .getDeclaredConstructor().newInstance();
            receiver.onReceive(context, intent.setComponent(provider));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppHarness.settle();
    }

    /**
     * After each command, what the system and the launcher do: the broadcasts the app sent that name
     * a widget provider reach it; a configure screen that finished places its widget (RESULT_OK) or
     * leaves it out (the id is deleted); each placed widget's list gets its rows anew from its service.
     */
    void follow(AppHarness app) {
        if (providers == null) {
            return;
        }
        final List<Intent> sent = shadowOf(context).getBroadcastIntents();
        while (broadcasts < sent.size()) {
            final Intent intent = sent.get(broadcasts++);
            for (AppWidgetProviderInfo info : providers) {
                if (info.provider.equals(intent.getComponent())) {
                    send(info.provider, new Intent(intent));
                }
            }
        }
        if (configure != null && (configure.isFinishing() || configure.isDestroyed())) {
            final Widget widget = configuring;
            final int result = shadowOf(configure).getResultCode();
            configure = null;
            configuring = null;
            if (result == Activity.RESULT_OK) {
                placed.add(widget);
                System.out.println("(the configure screen answered RESULT_OK: the launcher places widget " + widget.id + ")");
                updated(widget);
            } else {
                System.out.println("(the configure screen was left: the launcher deletes widget " + widget.id + ")");
                send(widget.info.provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widget.id}));
            }
        }
        for (Widget widget : placed) {
            fill(widget);
        }
    }

    /**
     * The host's adapter of the widget's list (a device's RemoteViewsAdapter, which Robolectric can't bind):
     * the rows its RemoteViewsService gives, each row's views applied as the list asks for them.
     */
    private void fill(Widget widget) {
        final List<Long> ids = new ArrayList<>();
        widget.rows = rows(widget, ids);
        if (widget.rows == null) {
            return;
        }
        final List<RemoteViews> rows = widget.rows;
        ((AbsListView) AppHarness.first(shadowOf(manager).getViewFor(widget.id), AbsListView.class::isInstance)).setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return ids.get(position);
            }

            @Override
            public boolean hasStableIds() {
                return true;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return rows.get(position).apply(context, parent);
            }
        });
    }

    /**
     * The rows of the widget's list, as the host's adapter gets them: it binds the RemoteViewsService that
     * the list's remote-adapter intent names and asks its factory, from a binder thread, for the data set,
     * the count and each row.
     */
    private List<RemoteViews> rows(Widget widget, List<Long> ids) {
        final View view = shadowOf(manager).getViewFor(widget.id);
        final AbsListView list = view == null ? null : (AbsListView) AppHarness.first(view, AbsListView.class::isInstance);
        final Intent intent = list == null ? null : adapterIntent(list);
        if (intent == null) {
            return null;
        }
        final android.os.IBinder binder = bound.computeIfAbsent(new Intent.FilterComparison(intent), bind -> {
            try {
                return Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.widget.RemoteViewsService.class), intent).create().get().onBind(intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        final com.android.internal.widget.IRemoteViewsFactory factory =
            com.android.internal.widget.IRemoteViewsFactory.Stub.asInterface(binder);
        final List<RemoteViews> rows = new ArrayList<>();
        final Throwable[] failed = new Throwable[1];
        final Thread host = new Thread(() -> {
            try {
                factory.onDataSetChanged();
                for (int i = 0, count = factory.getCount(); i < count; i++) {
                    rows.add(factory.getViewAt(i));
                    ids.add(factory.getItemId(i));
                }
            } catch (Throwable e) {
                failed[0] = e;
            }
        }, "widget host binder");
        host.start();
        AppHarness.until(() -> !host.isAlive());
        if (failed[0] != null) {
            throw new IllegalStateException(failed[0]);
        }
        return rows;
    }

    /** The intent of the list's remote adapter (its setRemoteAdapter), which the host binds. */
    private static Intent adapterIntent(AbsListView list) {
        try {
            final java.lang.reflect.Field field = AbsListView.class.getDeclaredField("mRemoteAdapter");
            field.setAccessible(true);
            final android.widget.RemoteViewsAdapter adapter = (android.widget.RemoteViewsAdapter) field.get(list);
            return adapter == null ? null : adapter.getRemoteViewsServiceIntent();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A provider's class simple name, as the commands and the screen name it. */
    private static String simpleName(ComponentName component) {
        return component.getClassName().substring(component.getClassName().lastIndexOf('.') + 1);
    }

    /**
     * {@code widgetrow:N|TEXT}: a finger taps row N (from 0) of the latest placed widget's list, or the row
     * that shows TEXT (a text or an image's description) in the latest widget that has one: the host lays
     * the widget out at its size with that row shown and the list takes the tap, as on a home screen (the
     * list's pending-intent template, filled in with the row's fill-in intent, is sent).
     */
    void tapRow(AppHarness app, String arg) {
        final boolean numbered = arg.matches("\\d+");
        for (int w = placed.size() - 1; w >= 0; w--) {
            final Widget widget = placed.get(w);
            final View view = shadowOf(manager).getViewFor(widget.id);
            final AbsListView list = view == null ? null : (AbsListView) AppHarness.first(view, AbsListView.class::isInstance);
            if (list == null || widget.rows == null) {
                continue;
            }
            int position = numbered ? Integer.parseInt(arg) : -1;
            for (int i = 0; !numbered && position < 0 && i < widget.rows.size(); i++) {
                final StringBuilder row = new StringBuilder();
                dump(widget.rows.get(i).apply(context, list), row, "", widget);
                if (row.indexOf("\"" + arg + "\"\n") >= 0 || row.indexOf(" (" + arg + ")\n") >= 0) {
                    position = i;
                }
            }
            if (position < 0 || position >= widget.rows.size()) {
                if (numbered) {
                    throw new IllegalArgumentException("widget " + widget.id + " shows no row " + arg + "\n" + screen());
                }
                continue;
            }
            final float density = context.getResources().getDisplayMetrics().density;
            list.setSelection(position);
            view.measure(View.MeasureSpec.makeMeasureSpec((int) (widget.size.getWidth() * density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (widget.size.getHeight() * density), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            final View row = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            AppHarness.settle();
            app.follow();
            return;
        }
        throw new IllegalArgumentException("no placed widget shows a row " + arg + "\n" + screen());
    }

    /** The placed widgets, as the home screen shows them: each one's views and its list's rows. */
    String screen() {
        final StringBuilder out = new StringBuilder();
        for (Widget widget : placed) {
            out.append("-- widget ").append(widget.id).append(' ').append(simpleName(widget.info.provider))
                .append(" (").append((int) widget.size.getWidth()).append('x').append((int) widget.size.getHeight()).append(" dp)\n");
            View view = shadowOf(manager).getViewFor(widget.id);
            if (view == null) {
                // before the provider's first update the host shows the initial layout
                view = new RemoteViews(context.getPackageName(), widget.info.initialLayout).apply(context, null);
            }
            dump(view, out, "", widget);
        }
        return out.toString();
    }

    /**
     * What a widget's view shows, as the screen prints it (texts, images by their description, buttons of
     * views with a pending intent, a progress spinner), and for its list the rows the host's adapter has.
     */
    private void dump(View view, StringBuilder out, String indent, Widget widget) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        final String id = view.getId() == View.NO_ID || view.getId() == 0 ? null : AppHarness.idName(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(view.isClickable() ? "button " + id + " " : "").append('"')
                .append(((TextView) view).getText()).append("\"\n");
        } else if (view instanceof android.widget.ProgressBar) {
            out.append(indent).append("progress ").append(id).append('\n');
        } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            out.append(indent).append(view.isClickable() ? "button " : "image ").append(id).append(" (")
                .append(view.getContentDescription()).append(")\n");
        } else if (view.isClickable() && id != null && !(view instanceof AbsListView)) {
            out.append(indent).append("button ").append(id).append('\n');
        }
        if (view instanceof AbsListView) {
            final List<RemoteViews> rows = widget.rows;
            out.append(indent).append("list ").append(id).append(" (").append(rows == null ? 0 : rows.size()).append(" rows)\n");
            for (int i = 0; rows != null && i < rows.size(); i++) {
                out.append(indent).append("  row ").append(i).append('\n');
                dump(rows.get(i).apply(context, (ViewGroup) view), out, indent + "    ", widget);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out, indent, widget);
            }
        }
    }
}
