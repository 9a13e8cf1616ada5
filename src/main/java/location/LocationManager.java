package location;

import com.library.thrift.api.service.thrift.gen.FeArea;

/**
 * 本次运行中最近一次定位到的地区 (没定位过时为 null).
 */
public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();
    private volatile FeArea area;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public FeArea getArea() {
        return area;
    }

    public void setArea(FeArea area) {
        this.area = area;
    }
}
