package br.com.bravono.holders;

/**
 * Immutable wrapper for one boolean set at construction.
 */
public class FlagHolder {

    private final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
