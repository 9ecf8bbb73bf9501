package com.bralevo.live.utils;

import java.util.HashSet;
import java.util.Set;

/** Runs its task once every added condition has been satisfied, in any order. */
public class ConditionalTask {
    private final boolean postToMainLooper;
    private final Runnable task;
    private final Set<String> pending = new HashSet<>();
    private boolean done;

    public ConditionalTask(boolean postToMainLooper, Runnable task) {
        this.postToMainLooper = postToMainLooper;
        this.task = task;
    }

    public void addCondition(String condition) {
        pending.add(condition);
    }

    public void onConditionSatisfied(String condition) {
        pending.remove(condition);
        if (pending.isEmpty() && !done) {
            done = true;
            if (postToMainLooper) {
                U.handler().post(task);
            } else {
                task.run();
            }
        }
    }
}
