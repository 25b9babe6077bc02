/*
 * Wraps an SQL engine configured only for string escaping and forwards engine callbacks to an
 * optional listener. Construction builds the engine with this adapter as its callback; the adapter
 * is also the second argument unless another instance is given. The engine is marked busy while
 * escaping is switched off and both escape strings are set to empty, then the busy flag is
 * cleared. escape delegates to the engine and turns its checked exception into an unchecked one.
 */
package EvreZa;

public class SqlEscapingAdapter implements EscapeCallback {
    private SqlEngine engine = null;
    private EscapeListener listener = null;

    public SqlEscapingAdapter() {
        this(null);
    }

    public SqlEscapingAdapter(EscapeListener listener) {
        this(listener, null);
    }

    public SqlEscapingAdapter(EscapeListener listener, Object instance) {
        this.listener = listener;

        try {
            this.engine = new SqlEngine(this, instance == null ? this : instance);
            this.engine.busy = true;
            this.engine.setEscapeEnabled(false);
            ((SqlEngineBase) this.engine).setDefaultEscapeString("");
            this.engine.setEscapeString("");
        } catch (EngineException sqe) {
            ;
        }
        this.engine.busy = false;
    }

    public String escape(String input) {
        try {
            return this.engine.escape(input);
        } catch (EngineException sqe) {
            // The checked engine exception is wrapped, so callers of escape need no throws clause.
            throw new EngineRuntimeException(sqe);
        }
    }

    @Override
    public void onFlags(int flags, boolean[] validFlags) {
        // Each callback is a no-op when no listener was supplied.
        if (this.listener != null) this.listener.onFlags(flags, validFlags);
    }

    @Override
    public void onCode(int code) {
        if (this.listener != null) this.listener.onCode(code);
    }

    @Override
    public void onColumns(String name, int id, int position, String type, boolean[] validFlags) {
        if (this.listener != null) this.listener.onColumns(name, id, position, type, validFlags);
    }

    @Override
    public void onNames(String[] names, boolean[] validFlags) {
        if (this.listener != null) this.listener.onNames(names, validFlags);
    }

    @Override
    public void onBlock(byte[] bytes, String sql, long sqlServerPos, int size) {
        if (this.listener != null) this.listener.onBlock(bytes, sql, sqlServerPos, size);
    }
}
