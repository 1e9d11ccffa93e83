package library.base;

/**
 * What a screen holds as its presenter.
 */
public interface IBasePresenter {
}
