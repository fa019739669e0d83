package app.tasks;

import app.executor.BackgroundExecutor;

public final class TaskExecutor extends BackgroundExecutor {
}
