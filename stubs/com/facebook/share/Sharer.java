// Stand-in for the Facebook SDK interface Sharer and its Result: a completed share (with the
// post id the share result carried, if any).
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
