package base;

import model.Model;

/**
 * Supplies the app's Model; subclasses decide which one.
 */
public abstract class BaseProvider {

    public abstract Model createModel();
}
