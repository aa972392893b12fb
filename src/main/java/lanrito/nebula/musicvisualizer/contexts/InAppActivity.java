/*
 * Base activity that receives purchase results, stores the paid flag in private shared preferences
 * and in MainMenuActivity.paid, and opens the main menu once paid.
 */
package lanrito.nebula.musicvisualizer.contexts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import lanrito.nebula.musicvisualizer.billing.InappHandler;
import lanrito.nebula.musicvisualizer.billing.PurchaseListener;

public class InAppActivity extends AppCompatActivity implements PurchaseListener, IBaseActivity{

    public InappHandler inappHandler;
    MainMenuActivity mActivity;

    @Override
    public void onPurchasesUpdated(boolean pure) {
        // Once the app is paid, later results are ignored, so a false result cannot clear a stored
        // purchase.
        if(MainMenuActivity.paid)return;
        SharedPreferences sp = this.getSharedPreferences("nebula362fd2a", 0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("PREFERENCE_PAID", pure);
        // apply writes asynchronously, while the static flag below takes effect at once.
        edit.apply();
        MainMenuActivity.paid = pure;

        if(pure) {
            Intent i = new Intent(this, MainMenuActivity.class);
            startActivity(i);
        }
    }
    @Override
    public void simulatePurchase() {
        if(MainMenuActivity.paid)return;
        SharedPreferences sp = this.getSharedPreferences("nebula362fd2a", 0);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean("PREFERENCE_PAID", true);
        e.apply();
        MainMenuActivity.paid = true;
        Intent i = new Intent(this, MainMenuActivity.class);
        startActivity(i);
    }
    @Override
    public void onBillingClientSetupFinished() {

    }



    @Override
    public Context getContext() {
        return this;
    }
}
