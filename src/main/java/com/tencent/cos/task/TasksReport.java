/*
 * Builds a one-line diagnostic string for a task, listing its request id, appid and bucket in
 * brackets, or noting that the task is null.
 */
package com.tencent.cos.task;

public class TasksReport {

    public static String report(Task task){
        StringBuilder msg = new StringBuilder("Report:");
        if(task != null){
            msg.append("[requestId:").append(task.httpRequest.getRequest().getRequestId()).append("]");
            msg.append("[appid:").append(task.getHttpRequest().getAppid()).append("]");
            msg.append("[bucket:").append(task.getHttpRequest().getBucket()).append("]");
        } else {
            msg.append("task == null");
        }
        return msg.toString();
    }
}
