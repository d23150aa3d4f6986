/*
 * Provider that registers for locale-change broadcasts when constructed and, on each one, reads
 * the default locale and passes a LocaleInfo update to runAsync.
 */
package app.analytics.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

public final class LocaleProvider extends DataProvider<LocaleInfo> {
    /**
     * Field initializers run before the constructor body, so this receiver already exists when it
     * is registered.
     */
    public BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            LocaleProvider localeProvider = LocaleProvider.this;
            LocaleInfo localeInfo = new LocaleInfo(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
            localeProvider.runAsync(new ProviderUpdate(localeProvider, localeInfo));
        }
    };

    public LocaleProvider() {
        super("LocaleProvider");
        IntentFilter intentFilter = new IntentFilter("android.intent.action.LOCALE_CHANGED");
        Utils.getApp().registerReceiver(localeReceiver, intentFilter);
    }

}
