package modelimpl;

import model.Model;

/**
 * The model used when no other is supplied.
 */
public class DefaultModel implements Model {
}
