/*
 * Five fixed instances act as an enum. The private constructor allows no others, so states are
 * compared with ==, as OtaController does. isFinished separates SUCCESS, FAILED and STOPPED from
 * IDLE and STARTED.
 */
package otamodel;

/**
 * States of an OtaController session; SUCCESS, FAILED and STOPPED end it.
 */
public final class OtaState {
    public static final OtaState IDLE = new OtaState("IDLE", false);
    public static final OtaState STARTED = new OtaState("STARTED", false);
    public static final OtaState SUCCESS = new OtaState("SUCCESS", true);
    public static final OtaState FAILED = new OtaState("FAILED", true);
    public static final OtaState STOPPED = new OtaState("STOPPED", true);

    private final String name;
    private final boolean finished;

    private OtaState(String name, boolean finished) {
        this.name = name;
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public String toString() {
        return name;
    }
}
