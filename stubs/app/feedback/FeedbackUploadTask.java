// Stand-in for the upload to the remote feedback server: sends the text through GetFeedBackService.sendRequest.
package app.feedback;

import app.launcher.callbacks.ToolbarMessageHandler;

import com.example.feedback_client.GetFeedBackService;

public final class FeedbackUploadTask implements Runnable {
    final ToolbarMessageHandler handler;

    public FeedbackUploadTask(ToolbarMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        GetFeedBackService service = (GetFeedBackService) handler.target;
        service.sendRequest(1, service.feedbackData);
    }
}
