package recycler;

/**
 * 分页状态: 每页条数, 总条数上限, 已加载条数.
 */
public class PageConfig {
    public int pageSize = 10;
    public int totalCount;
    public int loadedCount;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean hasMore() {
        return loadedCount < totalCount;
    }
}
