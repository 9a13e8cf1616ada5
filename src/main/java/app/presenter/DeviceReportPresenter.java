package app.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.impl.ObserverImpl;
import com.dalterex.news.mvp.model.HomePageModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeArea;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;
import views.DeviceReportView;

/**
 * Finds where the device is and reports it: the last known location becomes an FeArea for the
 * view, and reportUserState posts a position to the server.
 */
public class DeviceReportPresenter extends BasePresenterImpl {
    private final DeviceReportView view;
    private final HomePageModel homePageModel;

    public DeviceReportPresenter(Context context, DeviceReportView view, String requestTag) {
        super(context);
        this.view = view;
        homePageModel = new HomePageModel(context);
    }

    /**
     * Without location permission or a known fix the view gets nothing.
     */
    public void loadCityLocation(final Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) best = location;
        }
        if (best == null) return;
        final Location fix = best;
        // The geocoder may look the place up over the network, so it runs off the main thread, and the view hears of
        // the area later on the main thread, as from a location service's callback.
        view.add(onUi(Observable.fromCallable(new Callable<FeArea>() {
            @Override
            public FeArea call() {
                return area(context, fix);
            }
        })).subscribe(new Action1<FeArea>() {
            @Override
            public void call(FeArea area) {
                location.LocationManager.getInstance().setArea(area);
                view.onAreaLocated(area);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        }));
    }

    /** The fix with the place the geocoder names for it. */
    private static FeArea area(Context context, Location fix) {
        FeArea area = new FeArea();
        area.latitude = fix.getLatitude();
        area.longitude = fix.getLongitude();
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(area.latitude, area.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                area.province = address.getAdminArea();
                area.city = address.getLocality();
                area.district = address.getSubLocality();
                area.formattedAddress = address.getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return area;
    }

    /**
     * Posts the given position with the user's token (thrift fePostLocation).
     */
    public void reportUserState(String latitude, String longitude, Context context) {
        FeArea area = new FeArea();
        area.latitude = Double.parseDouble(latitude);
        area.longitude = Double.parseDouble(longitude);
        view.add(onUi(homePageModel.postLocation(area, 0.0)).subscribe(new ObserverImpl(view)));
    }

    /**
     * The first IPv4 address of an interface that is up and not the loopback, or "" when there is none.
     */
    public static String getIpAddress2(Context context) {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!face.isUp() || face.isLoopback()) continue;
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
