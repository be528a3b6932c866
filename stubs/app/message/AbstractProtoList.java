// Stands in for the protocol-buffer runtime's base of its lists that can be frozen.
package app.message;

import java.util.AbstractList;

public abstract class AbstractProtoList<E> extends AbstractList<E> implements MessageUtil.ProtoList<E> {
    boolean mutable = true;

    @Override
    public boolean isMutable() {
        return mutable;
    }

    @Override
    public void makeImmutable() {
        mutable = false;
    }

    void ensureIsMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
