package TorsaRia;

/**
 * The connection a statement runs on, as the statement's parameter metadata is given it.
 */
public interface StatementContext {
}
