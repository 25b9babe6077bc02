/*
 * Visits query nodes and rewrites table nodes with the coercion handlers. It recurses through both
 * sides of each union and runs a row scanner over every other node. The rows given to the scanner
 * come from the filter for the visited node. Exceptions raised during a visit go into the shared
 * error list and are not propagated.
 */
package EvreZa;

import java.util.List;

/**
 * Rewrites coerced values.
 */

final class RowRewriter extends QueryVisitor {
    /**
     * Coercion handlers.
     */
    private final List<CoercionHandler> handlers;
    private RowFilter             filter;

    public RowRewriter(Query      query, RowFilter filter,
                       QueryOptions options, List<Exception> errors,
                       List<CoercionHandler> handlers) {
        super(query, options, errors);
        this.handlers = handlers;
        this.filter = filter;
    }

    @Override
    public void visit(Node node, BranchContext branches) {
        try {
            // A null filter gives null rows. The rows are looked up once per visited node and
            // reused for every node reached under a union.
            RowSet rows = (filter == null) ? null : filter.rowsFor(node);
            rewrite((TableNode) node, this.handlers, rows);
        } catch (Exception ex) {
            // Any exception is recorded here, including a failed cast to TableNode, so the visitor
            // keeps going.
            super.errors.add(ex);
        }
    }

    @Override
    protected boolean accepts(Node node) {
        return isSupported(node) || node instanceof TableNode;
    }

    private static TableNode rewrite(
            TableNode node
            , List<CoercionHandler> handlers, RowSet rows) throws
            Exception {
        // Both sides get the same handlers and rows. The results of the recursive calls are
        // dropped, and the union node itself is returned.
        if (node instanceof UnionNode) {
            UnionNode union = (UnionNode) node;
            TableNode lhs = union.getLeft();
            TableNode rhs = union.getRight();
            rewrite(lhs, handlers, rows);
            rewrite(rhs, handlers, rows);
            return node;
        }
        RowScanner scan
                = new RowScanner(handlers, rows);
        scan.scan(new NodeReference(node));
        return (LeafNode) node;
    }
}
