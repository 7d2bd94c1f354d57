/*
 * Overrides createModel to return a new DefaultModel on every call.
 */
package app.provider;

import model.Model;
import modelimpl.DefaultModel;

import base.BaseProvider;

public class ModelProvider extends BaseProvider {

    @Override
    public Model createModel() {
        return new DefaultModel();
    }

}
