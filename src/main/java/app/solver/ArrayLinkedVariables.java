/*
 * Holds a solver row's variable coefficients as a singly linked list threaded through three
 * parallel arrays. Each slot holds a variable id, its coefficient and the next slot's index; the
 * list starts at mHead and ends at -1. Every walk starts at mHead and stops after currentSize
 * steps. add and put insert new entries after the last entry with a smaller id, keeping ids
 * ascending, and bump the variable's usageCount and call addToRow. mLast and mDidFillOnce steer
 * where the next free slot comes from, and the arrays double when none is left.
 */
package app.solver;

import java.util.Arrays;

public class ArrayLinkedVariables implements SolverRow.RowVariables {

    /**
     * Coefficients strictly within 0.001 of zero count as zero in add: such a value is ignored,
     * and a sum landing there removes the entry.
     */
    public static float epsilon = 0.001f;
    public int currentSize = 0;

    /**
     * Capacity of all three arrays, doubled whenever no slot is free, e.g. 8 becomes 16.
     */
    public int ROW_SIZE = 8;

    /**
     * Reset to null by remove when it is the variable being removed.
     */
    public SolverVariable candidate = null;

    /**
     * Variable id per slot, used as an index into mCache.indexedVariables; remove writes -1 to
     * mark a slot reusable.
     */
    public int[] mArrayIndices = new int[ROW_SIZE];

    /**
     * Slot index of the next list entry, or -1 at the tail.
     */
    public int[] mArrayNextIndices = new int[ROW_SIZE];

    public float[] mArrayValues = new float[ROW_SIZE];

    /**
     * First slot of the list, or -1 while the list is empty.
     */
    public int mHead = -1;
    /**
     * Before the first fill this is the highest slot handed out; afterwards it is the slot last
     * freed, tried first for the next insertion.
     */
    public int mLast = -1;
    /**
     * Set once mLast would pass the array end; from then on free slots come from mLast or a scan.
     * clear and growth reset it.
     */
    public boolean mDidFillOnce = false;

    public final SolverRow mRow;

    public final SolverCache mCache;

    public ArrayLinkedVariables(SolverRow row, SolverCache cache) {
        mRow = row;
        mCache = cache;
    }

    @Override
    public final void clear() {
        // Drops row membership for each listed variable, then empties the list. usageCount is not
        // touched, and the arrays keep stale contents that later insertions overwrite.
        int current = mHead;
        for (int i = 0; current != -1 && i < currentSize; i++) {
            SolverVariable v = mCache.indexedVariables[mArrayIndices[current]];
            if (v != null) {
                v.removeFromRow(mRow);
            }
            current = mArrayNextIndices[current];
        }
        mHead = -1;
        mLast = -1;
        mDidFillOnce = false;
        currentSize = 0;
    }

    @Override
    public SolverVariable getVariable(int index) {
        // The position counts along the list, so in ascending id order rather than by slot index;
        // null when out of range.
        int current = mHead;
        for (int i = 0; current != -1 && i < currentSize; i++) {
            if (i == index) {
                return mCache.indexedVariables[mArrayIndices[current]];
            }
            current = mArrayNextIndices[current];
        }
        return null;
    }

    @Override
    public float getValueAt(int index) {
        // Same walk as getVariable, returning 0 for an out-of-range position.
        int current = mHead;
        for (int i = 0; current != -1 && i < currentSize; i++) {
            if (i == index) {
                return mArrayValues[current];
            }
            current = mArrayNextIndices[current];
        }
        return 0;
    }

    /**
     * Divides each coefficient in place, e.g. 4 divided by 2 gives 2; results near zero are not
     * dropped.
     */
    @Override
    public void divideByAmount(float amount) {
        int current = mHead;
        for (int i = 0; current != -1 && i < currentSize; i++) {
            mArrayValues[current] /= amount;
            current = mArrayNextIndices[current];
        }
    }

    /**
     * Sums value into the variable's coefficient, inserting a new entry when the variable is
     * absent.
     */
    @Override
    public void add(SolverVariable variable, float value, boolean removeFromDefinition) {
        if (value > -epsilon && value < epsilon) {
            return;
        }
        int current = mHead;
        // Empty list: slot 0 becomes the sole entry.
        if (current == -1) {
            mHead = 0;
            mArrayValues[mHead] = value;
            mArrayIndices[mHead] = variable.id;
            mArrayNextIndices[mHead] = -1;
            variable.usageCount++;
            variable.addToRow(mRow);
            currentSize++;
            if (!mDidFillOnce) {
                mLast++;
                if (mLast >= mArrayIndices.length) {
                    mDidFillOnce = true;
                    mLast = mArrayIndices.length - 1;
                }
            }
            return;
        }
        int previous = -1;
        // Searches for the variable. previous ends at the last entry with a smaller id, which
        // serves both as the predecessor for unlinking and as the insertion point.
        for (int i = 0; current != -1 && i < currentSize; i++) {
            if (mArrayIndices[current] == variable.id) {
                float v = mArrayValues[current] += value;
                // Example: 0.5 plus -0.4995 gives 0.0005, which is inside epsilon, so it becomes 0
                // and the entry is unlinked.
                if (v > -epsilon && v < epsilon) {
                    mArrayValues[current] = 0;
                }
                if (mArrayValues[current] == 0) {
                    if (current == mHead) {
                        mHead = mArrayNextIndices[current];
                    } else {
                        mArrayNextIndices[previous] = mArrayNextIndices[current];
                    }
                    // Row membership is dropped only on request, while usageCount goes down either
                    // way.
                    if (removeFromDefinition) {
                        variable.removeFromRow(mRow);
                    }
                    if (mDidFillOnce) {
                        mLast = current;
                    }
                    variable.usageCount--;
                    currentSize--;
                }
                return;
            }
            if (mArrayIndices[current] < variable.id) {
                previous = current;
            }
            current = mArrayNextIndices[current];
        }
        // During the first fill the next slot is mLast + 1. Afterwards mLast is reused if it was
        // freed; otherwise the array length forces the search below.
        int availableSpot = mLast + 1;
        if (mDidFillOnce) {
            if (mArrayIndices[mLast] != -1) {
                availableSpot = mArrayIndices.length;
            } else {
                availableSpot = mLast;
            }
        }
        // Scans for a slot freed by remove, but only when the list has fewer entries than slots.
        if (availableSpot >= mArrayIndices.length && currentSize < mArrayIndices.length) {
            // let's find a available spot
            for (int i = 0; i < mArrayIndices.length; i++) {
                if (mArrayIndices[i] == -1) {
                    availableSpot = i;
                    break;
                }
            }
        }
        // Growth keeps existing entries at their slots and puts the new entry at the old length,
        // e.g. slot 8 when 8 becomes 16. mLast is set one lower so the later increment lands on
        // it.
        if (availableSpot >= mArrayIndices.length) {
            // still not available? let's grow!
            availableSpot = mArrayIndices.length;
            ROW_SIZE *= 2;
            mDidFillOnce = false;
            mLast = availableSpot - 1;
            mArrayValues = Arrays.copyOf(mArrayValues, ROW_SIZE);
            mArrayIndices = Arrays.copyOf(mArrayIndices, ROW_SIZE);
            mArrayNextIndices = Arrays.copyOf(mArrayNextIndices, ROW_SIZE);
        }
        mArrayIndices[availableSpot] = variable.id;
        mArrayValues[availableSpot] = value;
        // Splice in after previous, or become the new head when no entry has a smaller id.
        if (previous != -1) {
            mArrayNextIndices[availableSpot] = mArrayNextIndices[previous];
            mArrayNextIndices[previous] = availableSpot;
        } else {
            mArrayNextIndices[availableSpot] = mHead;
            mHead = availableSpot;
        }
        variable.usageCount++;
        variable.addToRow(mRow);
        currentSize++;
        // mLast advances only during the first fill; reaching capacity switches to reuse mode with
        // mLast pinned to the last slot.
        if (!mDidFillOnce) {
            mLast++;
        }
        if (mLast >= mArrayIndices.length) {
            mDidFillOnce = true;
            mLast = mArrayIndices.length - 1;
        }
    }

    /**
     * Unlinks the variable and returns its coefficient, or 0 when it is absent. The freed slot
     * gets id -1 and, after the first fill, becomes mLast for reuse.
     */
    @Override
    public final float remove(SolverVariable variable, boolean removeFromDefinition) {
        // This happens before the search, so candidate is cleared even when the variable is not in
        // this row.
        if (candidate == variable) {
            candidate = null;
        }
        int current = mHead;
        if (current == -1) {
            return 0;
        }
        int previous = -1;
        for (int i = 0; current != -1 && i < currentSize; i++) {
            if (mArrayIndices[current] == variable.id) {
                if (current == mHead) {
                    mHead = mArrayNextIndices[current];
                } else {
                    mArrayNextIndices[previous] = mArrayNextIndices[current];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(mRow);
                }
                variable.usageCount--;
                currentSize--;
                mArrayIndices[current] = -1;
                if (mDidFillOnce) {
                    mLast = current;
                }
                return mArrayValues[current];
            }
            // Unlike in add, previous here is every visited entry, the direct predecessor needed
            // to splice out the match.
            previous = current;
            current = mArrayNextIndices[current];
        }
        return 0;
    }

    @Override
    public boolean contains(SolverVariable variable) {
        int current = mHead;
        if (current == -1) {
            return false;
        }
        for (int i = 0; current != -1 && i < currentSize; i++) {
            if (mArrayIndices[current] == variable.id) {
                return true;
            }
            current = mArrayNextIndices[current];
        }
        return false;
    }

    @Override
    public String toString() {
        // Lists entries in list order, each as " -> value : variable".
        String result = "";
        int current = mHead;
        for (int i = 0; current != -1 && i < currentSize; i++) {
            result += " -> ";
            result += mArrayValues[current] + " : ";
            result += mCache.indexedVariables[mArrayIndices[current]];
            current = mArrayNextIndices[current];
        }
        return result;
    }

    @Override
    public int size() {
        return currentSize;
    }

    // Replaces the row's variable by the row's own variables, scaled by its coefficient here.
    @Override
    public float use(SolverRow row, boolean removeFromDefinition) {
        // Read before remove, after which get would return 0.
        float value = get(row.variable);
        remove(row.variable, removeFromDefinition);
        SolverRow.RowVariables variables = row.variables;
        int size = variables.size();
        for (int i = 0; i < size; i++) {
            SolverVariable variable = variables.getVariable(i);
            // Example: with coefficient 2 here and row entries a:3 and b:-1, this adds a:6 and
            // b:-2. These are summed with any existing a and b terms and dropped if they cancel
            // within epsilon.
            add(variable, variables.get(variable) * value, removeFromDefinition);
        }
        return value;
    }

    /**
     * Sets the coefficient outright, with no epsilon check. Exactly zero removes the entry along
     * with its row membership. An existing entry is overwritten with usageCount unchanged, and a
     * new one is inserted as in add.
     */
    @Override
    public final void put(SolverVariable variable, float value) {
        if (value == 0) {
            remove(variable, true);
            return;
        }
        int current = mHead;
        if (current == -1) {
            mHead = 0;
            mArrayValues[mHead] = value;
            mArrayIndices[mHead] = variable.id;
            mArrayNextIndices[mHead] = -1;
            variable.usageCount++;
            variable.addToRow(mRow);
            currentSize++;
            if (!mDidFillOnce) {
                mLast++;
                if (mLast >= mArrayIndices.length) {
                    mDidFillOnce = true;
                    mLast = mArrayIndices.length - 1;
                }
            }
            return;
        }
        int previous = -1;
        for (int i = 0; current != -1 && i < currentSize; i++) {
            if (mArrayIndices[current] == variable.id) {
                mArrayValues[current] = value;
                return;
            }
            if (mArrayIndices[current] < variable.id) {
                previous = current;
            }
            current = mArrayNextIndices[current];
        }
        int availableSpot = mLast + 1;
        if (mDidFillOnce) {
            if (mArrayIndices[mLast] != -1) {
                availableSpot = mArrayIndices.length;
            } else {
                availableSpot = mLast;
            }
        }
        if (availableSpot >= mArrayIndices.length && currentSize < mArrayIndices.length) {
            // let's find a available spot
            for (int i = 0; i < mArrayIndices.length; i++) {
                if (mArrayIndices[i] == -1) {
                    availableSpot = i;
                    break;
                }
            }
        }
        if (availableSpot >= mArrayIndices.length) {
            // still not available? let's grow!
            availableSpot = mArrayIndices.length;
            ROW_SIZE *= 2;
            mDidFillOnce = false;
            mLast = availableSpot - 1;
            mArrayValues = Arrays.copyOf(mArrayValues, ROW_SIZE);
            mArrayIndices = Arrays.copyOf(mArrayIndices, ROW_SIZE);
            mArrayNextIndices = Arrays.copyOf(mArrayNextIndices, ROW_SIZE);
        }
        mArrayIndices[availableSpot] = variable.id;
        mArrayValues[availableSpot] = value;
        if (previous != -1) {
            mArrayNextIndices[availableSpot] = mArrayNextIndices[previous];
            mArrayNextIndices[previous] = availableSpot;
        } else {
            mArrayNextIndices[availableSpot] = mHead;
            mHead = availableSpot;
        }
        variable.usageCount++;
        variable.addToRow(mRow);
        currentSize++;
        if (!mDidFillOnce) {
            mLast++;
        }
        // Unlike add, put also enters reuse mode once every slot holds an entry.
        if (currentSize >= mArrayIndices.length) {
            mDidFillOnce = true;
        }
        if (mLast >= mArrayIndices.length) {
            mDidFillOnce = true;
            mLast = mArrayIndices.length - 1;
        }
    }

    /**
     * Coefficient of v, or 0 when v has no entry; the cost is linear in the list length.
     */
    @Override
    public final float get(SolverVariable v) {
        int current = mHead;
        for (int i = 0; current != -1 && i < currentSize; i++) {
            if (mArrayIndices[current] == v.id) {
                return mArrayValues[current];
            }
            current = mArrayNextIndices[current];
        }
        return 0;
    }

    /**
     * Negates each coefficient in place, e.g. 3 for x becomes -3.
     */
    @Override
    public void invert() {
        int current = mHead;
        for (int i = 0; current != -1 && i < currentSize; i++) {
            mArrayValues[current] *= -1;
            current = mArrayNextIndices[current];
        }
    }
}
