/*
 * Implements a growable list backed by an array plus a separate size count. Every mutating method
 * first calls ensureIsMutable and then bumps modCount. EMPTY is a shared frozen instance, and
 * mutableCopyWithCapacity produces copies with their own arrays.
 */
package app.message;

import app.util.AdHelper;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtoArrayList<E> extends AbstractProtoList<E> implements RandomAccess {
    /**
     * Shared empty list whose mutable flag is cleared in the static block, so it is frozen.
     */
    public static final ProtoArrayList<Object> EMPTY;

    public E[] array;
    /**
     * Number of used slots; positions at or beyond size are spare capacity.
     */
    public int size;

    @Override
    public boolean add(E obj) {
        ensureIsMutable();
        int i = this.size;
        E[] objArr = this.array;
        // When full, capacity grows to i*3/2+1, so 10 becomes 16 and 0 becomes 1; the +1 lets an
        // empty backing array grow.
        if (i == objArr.length) {
            this.array = Arrays.copyOf(objArr, ((i * 3) / 2) + 1);
        }
        E[] objArr2 = this.array;
        int index = this.size;
        this.size = index + 1;
        objArr2[index] = obj;
        modCount++;
        return true;
    }

    @Override
    public void add(int i, E obj) {
        ensureIsMutable();
        // An index equal to size appends; with spare room the tail shifts right by one in place,
        // otherwise a larger array is built and the two halves are copied around the gap.
        if (i >= 0) {
            int size = this.size;
            if (i <= size) {
                if (size < this.array.length) {
                    System.arraycopy(this.array, i, this.array, i + 1, size - i);
                } else {
                    Object[] objArr = new Object[AdHelper.growCapacity(size, 3, 2, 1)];
                    System.arraycopy(this.array, 0, objArr, 0, i);
                    System.arraycopy(this.array, i, objArr, i + 1, this.size - i);
                    this.array = (E[]) objArr;
                }
                this.array[i] = obj;
                this.size++;
                modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public MessageUtil.ProtoList<E> mutableCopyWithCapacity(int i) {
        // The capacity must hold every current element; a smaller value throws
        // IllegalArgumentException, and extra slots in the copy are null.
        if (i >= this.size) {
            return new ProtoArrayList<>(Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public E get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public E remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        E[] objArr = this.array;
        E obj = objArr[i];
        int size = this.size;
        // Removing the last element needs no shift; any earlier index moves the tail left by one.
        if (i < size - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (size - i) - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override
    public E set(int i, E obj) {
        ensureIsMutable();
        checkIndex(i);
        E[] objArr = this.array;
        E previous = objArr[i];
        objArr[i] = obj;
        // set increments modCount as well, although the size is unchanged.
        this.modCount++;
        return previous;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    @Override
    public int size() {
        return this.size;
    }

    public final String outOfBoundsMessage(int i) {
        return AdHelper.builderOf("Index:", i, ", Size:").append(this.size).toString();
    }

    /**
     * The array is taken without copying, and size must not exceed its length for get and add to
     * index correctly.
     */
    public ProtoArrayList(E[] eArr, int i) {
        this.array = eArr;
        this.size = i;
    }

    static {
        ProtoArrayList<Object> protoArrayList = new ProtoArrayList<>(new Object[0], 0);
        EMPTY = protoArrayList;
        protoArrayList.mutable = false;
    }
}
