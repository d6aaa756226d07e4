/*
 * A solver variable record that tracks a list of Dependency objects to notify, with duplicates
 * rejected by identity and capacity doubling as it grows. update stores a constant, marks the
 * variable resolved and pushes it to every dependent through updateFromVariable. updateWith
 * forwards a dependency to each dependent through updateFromRow. Both then empty the list. reset
 * returns the object to a blank state with type 5, so instances can be reused, and compareTo
 * orders variables by id.
 */
package solver;

import java.util.Arrays;

public final class Variable implements Comparable {
    public boolean used;
    public float constant;
    public int id;
    public int pivotIndex;
    public int usageCount;
    public boolean resolved;
    /**
     * Both arrays hold 9 floats. reset zeroes scratch but leaves vector as it is.
     */
    public final float[] vector;
    public final float[] scratch;
    /**
     * Only the first dependentCount slots are live. The array starts with room for 16 entries.
     */
    public Dependency[] dependents;
    public int dependentCount;
    public int sortIndex;
    public int type;

    public Variable(int type) {
        id = -1;
        pivotIndex = -1;
        usageCount = 0;
        resolved = false;
        vector = new float[9];
        scratch = new float[9];
        dependents = new Dependency[16];
        dependentCount = 0;
        sortIndex = 0;
        this.type = type;
    }

    /**
     * Adding the same Dependency twice keeps one entry. A full array is copied at twice its size,
     * so the 17th distinct entry grows it from 16 to 32.
     */
    public final void addDependent(Dependency dependencyNode) {
        for (int i = 0; i < this.dependentCount; i++) {
            if (this.dependents[i] == dependencyNode) {
                return;
            }
        }
        if (this.dependentCount >= this.dependents.length) {
            this.dependents = Arrays.copyOf(this.dependents, this.dependents.length * 2);
        }
        this.dependents[this.dependentCount++] = dependencyNode;
    }

    @Override
    public final int compareTo(Object other) {
        Variable otherVariable = (Variable) other;
        return this.id - otherVariable.id;
    }

    /**
     * Only the first matching entry is removed, and later entries shift left one place to keep the
     * list in order.
     */
    public final void removeDependent(Dependency dependency) {
        int count = this.dependentCount;
        for (int i = 0; i < count; i++) {
            if (this.dependents[i] == dependency) {
                while (i < count - 1) {
                    Dependency[] arr = this.dependents;
                    arr[i] = arr[i + 1];
                    i++;
                }
                this.dependentCount--;
                return;
            }
        }
    }

    public final void reset() {
        type = 5;
        usageCount = 0;
        id = -1;
        pivotIndex = -1;
        constant = 0.0F;
        resolved = false;
        int count = this.dependentCount;

        for (int i = 0; i < count; ++i) {
            this.dependents[i] = null;
        }

        this.dependentCount = 0;
        this.sortIndex = 0;
        this.used = false;
        Arrays.fill(this.scratch, 0.0F);
    }

    /**
     * pivotIndex is reset to -1 before any dependent is notified. The list is emptied only after
     * every dependent has been called.
     */
    public final void update(Solver solver, float constant) {
        this.constant = constant;
        this.resolved = true;
        int count = this.dependentCount;
        this.pivotIndex = -1;

        for (int i = 0; i < count; ++i) {
            this.dependents[i].updateFromVariable(solver, this, false);
        }

        this.dependentCount = 0;
    }

    public final void updateWith(Solver solver, Dependency dependency) {
        int count = this.dependentCount;

        for (int i = 0; i < count; ++i) {
            this.dependents[i].updateFromRow(solver, dependency, false);
        }

        this.dependentCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }
}
