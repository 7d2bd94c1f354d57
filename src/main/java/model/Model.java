package model;

/**
 * The data model a provider hands out.
 */
public interface Model {
}
