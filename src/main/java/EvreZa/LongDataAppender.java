/*
 * Handles a long-data command by finding the prepared statement in the shared cache and appending
 * the request's bytes to one parameter's stored value, so repeated calls build that value chunk by
 * chunk. A missing statement raises a data error. In every other case an OK response is returned,
 * even when nothing was stored.
 */
package EvreZa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Appends long data in case of statement execute.
 */

final class LongDataAppender extends CommandHandler {
    /**
     * A cache of prepared statements.
     */
    private final StatementCache statementCache;

    public LongDataAppender(ClientConnection connection
            , Handler next, StatementCache statementCache) {
        super(connection, next);
        this.statementCache = statementCache;
    }

    @Override
    public Response appendLongData(LongDataRequest request) throws Exception {
        logger.log(2
                , connection.getId()
                , LongDataRequest.describeCommand(request.getCommand())
                        + " "
                        + request.getId());
        PreparedStatementEntry prepared = this.statementCache.get(request.getId());

        if (prepared == null) {
            throw Errors.rethrow(new DataException(
                    Messages.get("No prepared SQL statement.")));
        }

        final int paramNb = (int) request.getId();
        final byte[] data = request.getData();

        // An index outside the parameter range, or null data, skips the append without any error.
        // The caller still receives OK.
        if (paramNb > -1 && paramNb < prepared.parameterTypes.length && data != null) {

            final ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try {
                // fetch existing bytes
                final byte[] existing = (byte[]) prepared.parameterValues[paramNb];

                if (existing != null) {
                    baos.write(existing);
                }

                baos.write(data);
                prepared.parameterValues[paramNb] = baos.toByteArray();

            } finally {
                try {
                    baos.close();
                } catch (IOException ignored) {
                }
            }
        }

        return new OkResponse();
    }
}
