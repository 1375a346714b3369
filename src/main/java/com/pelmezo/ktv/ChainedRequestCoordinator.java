/*
 * Treats a primary load and a fallback load as one Glide request. begin starts only the primary,
 * and the fallback is begun from onRequestFailed once the primary reports failure. Every callback
 * and query runs under the lock passed in, and the two state fields are read and written only
 * inside it. setRequests has to be called before begin, pause, clear or the queries, because they
 * dereference both requests. A parent coordinator's answers are combined with this object's own
 * rule, and success or final failure is passed up with this object as the request.
 */
package com.pelmezo.ktv;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public final class ChainedRequestCoordinator implements RequestCoordinator, Request {

    public final Object lock;
    @Nullable
    public final RequestCoordinator parentCoordinator;
    public volatile Request primaryRequest;
    public volatile Request fallbackRequest;
    @GuardedBy("requestLock")
    public RequestState primaryState;
    @GuardedBy("requestLock")
    public RequestState fallbackState;

    /**
     * Both states start CLEARED, so isCleared reports true until begin or a failure moves a state
     * on.
     */
    public ChainedRequestCoordinator(Object lock, @Nullable RequestCoordinator parentCoordinator) {
        this.primaryState = RequestState.CLEARED;
        this.fallbackState = RequestState.CLEARED;
        this.lock = lock;
        this.parentCoordinator = parentCoordinator;
    }

    public void setRequests(Request primary, Request fallback) {
        this.primaryRequest = primary;
        this.fallbackRequest = fallback;
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (this.lock) {
            // The parent must allow it and the request must be the primary, or the fallback once
            // the primary has failed.
            return this.parentCanSetImage() && this.matchesRequest(request);
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (this.lock) {
            return this.parentCanNotifyStatusChanged() && this.matchesRequest(request);
        }
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyStatusChanged() {
        return this.parentCoordinator == null || this.parentCoordinator.canNotifyStatusChanged(this);
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        synchronized (this.lock) {
            return this.parentCanNotifyCleared() && this.matchesRequest(request);
        }
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyCleared() {
        return this.parentCoordinator == null || this.parentCoordinator.canNotifyCleared(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentCanSetImage() {
        return this.parentCoordinator == null || this.parentCoordinator.canSetImage(this);
    }

    @GuardedBy("requestLock")
    public final boolean matchesRequest(Request request) {
        // The primary always qualifies, but the fallback only after primaryState is FAILED, so a
        // fallback result arriving while the primary still runs is refused.
        return request.equals(this.primaryRequest) || this.primaryState == RequestState.FAILED && request.equals(this.fallbackRequest);
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // A request matching neither child changes no state but still reports success to the
            // parent.
            if (request.equals(this.primaryRequest)) {
                this.primaryState = RequestState.SUCCESS;
            } else if (request.equals(this.fallbackRequest)) {
                this.fallbackState = RequestState.SUCCESS;
            }

            if (this.parentCoordinator != null) {
                this.parentCoordinator.onRequestSuccess(this);
            }

        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Any request other than the fallback is treated as the primary failing. The RUNNING
            // check keeps a repeated failure report from beginning the fallback a second time.
            if (!request.equals(this.fallbackRequest)) {
                this.primaryState = RequestState.FAILED;
                if (this.fallbackState != RequestState.RUNNING) {
                    this.fallbackState = RequestState.RUNNING;
                    this.fallbackRequest.begin();
                }
            } else {
                // Only the fallback's failure is final, so only it is passed up to the parent.
                this.fallbackState = RequestState.FAILED;
                if (this.parentCoordinator != null) {
                    this.parentCoordinator.onRequestFailed(this);
                }
            }

        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (this.lock) {
            // True as soon as either child holds a resource.
            return this.primaryRequest.isAnyResourceSet() || this.fallbackRequest.isAnyResourceSet();
        }
    }

    @Override
    public void begin() {
        synchronized (this.lock) {
            // Calling begin while the primary is running does nothing, and begin never starts the
            // fallback itself.
            if (this.primaryState != RequestState.RUNNING) {
                this.primaryState = RequestState.RUNNING;
                this.primaryRequest.begin();
            }

        }
    }

    @Override
    public void pause() {
        synchronized (this.lock) {
            // Only children that are RUNNING are paused; succeeded, failed or cleared children
            // keep their state.
            if (this.primaryState == RequestState.RUNNING) {
                this.primaryState = RequestState.PAUSED;
                this.primaryRequest.pause();
            }

            if (this.fallbackState == RequestState.RUNNING) {
                this.fallbackState = RequestState.PAUSED;
                this.fallbackRequest.pause();
            }

        }
    }

    @Override
    public void clear() {
        synchronized (this.lock) {
            // The primary is cleared unconditionally, but the fallback only if its state has left
            // CLEARED, which happens after a primary failure began it.
            this.primaryState = RequestState.CLEARED;
            this.primaryRequest.clear();
            if (this.fallbackState != RequestState.CLEARED) {
                this.fallbackState = RequestState.CLEARED;
                this.fallbackRequest.clear();
            }

        }
    }

    @Override
    public boolean isCleared() {
        synchronized (this.lock) {
            return this.primaryState == RequestState.CLEARED && this.fallbackState == RequestState.CLEARED;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (this.lock) {
            // Complete if either child succeeded, for example primary FAILED and fallback SUCCESS.
            return this.primaryState == RequestState.SUCCESS || this.fallbackState == RequestState.SUCCESS;
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (this.lock) {
            return this.primaryState == RequestState.RUNNING || this.fallbackState == RequestState.RUNNING;
        }
    }

    @Override
    public boolean isEquivalentTo(Request other) {
        // Two coordinators are equivalent only when both their primaries and both their fallbacks
        // are pairwise equivalent.
        if (!(other instanceof ChainedRequestCoordinator)) {
            return false;
        } else {
            ChainedRequestCoordinator otherRequest = (ChainedRequestCoordinator) other;
            return this.primaryRequest.isEquivalentTo(otherRequest.primaryRequest) && this.fallbackRequest.isEquivalentTo(otherRequest.fallbackRequest);
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (this.lock) {
            // Walks up the parent chain, so the topmost coordinator is returned; with no parent
            // that is this object.
            return this.parentCoordinator != null ? this.parentCoordinator.getRoot() : this;
        }
    }
}
