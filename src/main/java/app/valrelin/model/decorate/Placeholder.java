package app.valrelin.model.decorate;

/**
 * Purpose: 占位
 */
public class Placeholder {
}
