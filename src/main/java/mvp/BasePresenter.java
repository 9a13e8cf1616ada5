package mvp;

/**
 * MVP presenter 的公共类型.
 */
public interface BasePresenter {
}
