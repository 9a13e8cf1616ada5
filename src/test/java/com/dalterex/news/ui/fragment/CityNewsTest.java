package com.dalterex.news.ui.fragment;

import static com.dalterex.news.Screen.find;
import static com.dalterex.news.Screen.shown;
import static com.dalterex.news.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.activity.CitySelectActivity;
import com.dalterex.news.ui.activity.MainActivity;
import java.util.List;
import java.util.Locale;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** The located city gets its own tab, whose plates are picked by a tap; picking another city in the city list renames that tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityNewsTest.ShanghaiGeocoder.class)
public class CityNewsTest {

    /** The phone's geocoder, which names 上海市 for its fix. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("上海市");
            return List.of(address);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void locatedCityTabTakesThePickedCity() {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        // the phone is in Shanghai, and the app may know it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HeadlineTabFragment headline = (HeadlineTabFragment) main.getSupportFragmentManager().findFragmentByTag(HeadlineTabFragment.class.getName());
        View shanghai = HeadlineFeedTest.page(headline, "上海", CityNewsFragment.class).getView();
        // a plate tapped on the city's page is picked
        TestServer.idleUntil(() -> shown(shanghai, "本地") != null);
        tap(shown(shanghai, "本地"));

        // what the city page's "change city" opens
        Intent intent = new Intent().putExtra("city_name", "上海").putExtra("city_code", "310100");
        CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> find(select.findViewById(R.id.city_list), "北京") != null);
        View row = find(select.findViewById(R.id.city_list), "北京");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.change).performClick();

        ViewPager pager = headline.getView().findViewById(R.id.tab_viewpager);
        TestServer.idleUntil(() -> "北京".contentEquals(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
        assertEquals("100110100", String.valueOf(SharepreferenceUtils.getHeadCityChannel(main).getId()));
        View city = HeadlineFeedTest.page(headline, "北京", CityNewsFragment.class).getView();
        // the city's news is laid out on the screen under the weather and the plates
        TestServer.idleUntil(() -> shown(city, "北京发布数字经济新政") != null);
    }
}
