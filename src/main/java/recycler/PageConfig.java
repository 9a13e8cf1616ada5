package recycler;

/**
 * 分页状态: 每页条数, 总条数上限, 已加载条数, 当前页.
 */
public class PageConfig {
    public int pageSize = 10;
    public int totalCount;
    public int loadedCount;
    public int currentPage;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean hasMore() {
        return loadedCount < totalCount;
    }

    /** 下一页的起始下标: 已加载的条数 */
    public int startIndex() {
        return loadedCount;
    }
}
