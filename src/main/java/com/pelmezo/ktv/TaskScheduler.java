/*
 * Runs tasks on a Timer that ticks once per second, advances a tick counter and checks every
 * queued task. Tasks compare their nextTime with that counter, not with wall-clock time. addTask
 * queues a task and starts the timer if needed. Each tick runs due tasks, reschedules repeating
 * ones and removes one-shot tasks after they run.
 */
package com.pelmezo.ktv;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TaskScheduler {

    //--------------------------------------------------------------------------- Variables
    public static final TaskScheduler instance = new TaskScheduler();
    /**
     * ConcurrentLinkedQueue lets the timer thread iterate while other threads add or remove tasks;
     * its iteration is weakly consistent.
     */
    public ConcurrentLinkedQueue<Task> tasks = new ConcurrentLinkedQueue<Task>();
    /**
     * Counts ticks, so a task's interval is measured in ticks.
     */
    public long currentTime = 0;
    public Timer timer;

     public static class Task {
        public static int typeOnce = 0;
        public static int typeRepeat = 1;

        public final int type;
        public final int interval;
        public final String tag;
        public final Runnable callback;
        /**
         * Starts at 0, so a new task is due on the next tick.
         */
        public long nextTime;

        // 單次
        public Task(String tag, int interval, Runnable callback) {
            this.type = typeOnce;
            this.tag = tag;
            this.interval = 0; // 單次任務不需要間隔
            this.callback = callback;
        }

        // 重複
        public Task(String tag, int type, int interval, Runnable callback) {
            this.type = typeRepeat;
            this.tag = tag;
            this.interval = interval;
            this.callback = callback;
        }

        //---------- TaskScheduler 需要知道的功能 ----------//
        public static boolean isDue(Task task,long time) {
            // 只有 typeOnce 任務有 "已到期" 的概念
            return task.isOnceDue(time);
        }

        public static void execute(Task task,long time) {
            task.runIfDue(time);
        }

        //---------- Task 自己的行為 ----------//
        public final void runIfDue(long time) {
            if (!isTimeReached(time)) return;

            if (callback != null) {
                callback.run();
            }

            // A repeating task with interval 5 added before the first tick runs at tick 1, sets
            // nextTime to 6, and runs again at tick 6.
            if (type == typeOnce) {
                // 單次任務執行後，不再安排
                nextTime = 0;
            } else if (type == typeRepeat) {
                // 重複任務安排下次
                nextTime = time + interval;
            }
        }

        public final boolean isOnceDue(long time) {
            return isTimeReached(time) && type == typeOnce;
        }

        // 共用條件判斷
        public final boolean isTimeReached(long time) {
            return time >= nextTime;
        }

    }


    static public TaskScheduler getInstance() {
        return instance;
    }

    //------------------------------------------------------------------- Default
    public TaskScheduler() {
    }

    //--------------------------------------------------------- Task public method
    public void addTask(Task task) {
        if (task == null) return;
        tasks.add(task);
        startTimer();
    }

    public final synchronized void startTimer() {
        // Returns early once a timer exists, so repeated addTask calls share one timer; the method
        // is synchronized so two first calls cannot both create one.
        if (this.timer != null) return;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                tick(TaskScheduler.this);
            }
        };
        this.timer = new Timer();
        // The first tick fires immediately, then one fires every 1000 ms on the Timer's own
        // thread.
        this.timer.schedule(timerTask, 0, 1000);
    }

    public boolean hasTask(String tag) {
        for (Task task : tasks) {
            // A null tag matches only tasks whose tag is null.
            if (tag == null && task.tag == null) return true;
            if (tag != null && task.tag != null && task.tag.equals(tag)) return true;
        }
        return (false);
    }

    // 執行及計算tasks裡所有任務，把到期任務清除掉
    public final void runTasks() {
        for (Task task : tasks) {
            runTask(task);
            // Checked after the run: a one-shot task has nextTime 0, so it counts as due and is
            // removed right after it executes.
            if (task.isDue(task, currentTime)) {
                removeTask(task);
            }
        }
    }

    // 執行任務
    public final void runTask(Task task) {
        task.execute(task, currentTime);
    }


    //------------------------------------------------------- Task private method
    public void removeTask(Task task) {
        if (task == null) return;
        tasks.remove(task);
    }

    public final void advanceTime() {
        // Incremented before tasks run, so the first tick runs them at time 1.
        currentTime++;
        runTasks();
    }

    // 包一層給 TimerTask 使用
    public static void tick(TaskScheduler scheduler) {
        scheduler.advanceTime();
    }
}
