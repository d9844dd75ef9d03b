/*
 * Acts as a Netty Channel with no socket behind it. It reports itself open, active, registered and
 * writable, builds a new FakeEventLoop or FakeChannelPipeline on each request, and answers flush,
 * read and parent with itself. Binding, connecting, closing, writing, promise creation, attr,
 * alloc, config, closeFuture, addresses, metadata and unsafe all throw
 * UnsupportedOperationException. Code handed this channel must therefore keep to the status, id,
 * pipeline and event-loop calls.
 */
package gg.norralix.botapi.netty.channel;

import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelConfig;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelId;
import io.netty.channel.ChannelMetadata;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelProgressivePromise;
import io.netty.channel.ChannelPromise;
import io.netty.channel.EventLoop;
import io.netty.util.Attribute;
import io.netty.util.AttributeKey;

import java.net.SocketAddress;

public class FakeChannel implements Channel {

    @Override
    public <T> Attribute<T> attr(AttributeKey<T> key) {
        // attr throws, while hasAttr reports false for every key. Code that checks hasAttr first
        // therefore never reaches the throw.
        throw new UnsupportedOperationException("Unimplemented method 'attr'");
    }

    @Override
    public <T> boolean hasAttr(AttributeKey<T> key) {
        return false;
    }

    @Override
    public ChannelFuture bind(SocketAddress localAddress) {
        // Every bind, connect, close, disconnect and deregister overload throws. No lifecycle
        // change can be made through this channel, and the status methods stay fixed at true.
        throw new UnsupportedOperationException("Unimplemented method 'bind'");
    }

    @Override
    public ChannelFuture bind(SocketAddress localAddress, ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'bind'");
    }

    @Override
    public ChannelFuture close() {
        throw new UnsupportedOperationException("Unimplemented method 'close'");
    }

    @Override
    public ChannelFuture close(ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'close'");
    }

    @Override
    public ChannelFuture connect(SocketAddress remoteAddress) {
        throw new UnsupportedOperationException("Unimplemented method 'connect'");
    }

    @Override
    public ChannelFuture connect(SocketAddress remoteAddress, SocketAddress localAddress) {
        throw new UnsupportedOperationException("Unimplemented method 'connect'");
    }

    @Override
    public ChannelFuture connect(SocketAddress remoteAddress, ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'connect'");
    }

    @Override
    public ChannelFuture connect(SocketAddress remoteAddress, SocketAddress localAddress, ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'connect'");
    }

    @Override
    public ChannelFuture deregister() {
        throw new UnsupportedOperationException("Unimplemented method 'deregister'");
    }

    @Override
    public ChannelFuture deregister(ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'deregister'");
    }

    @Override
    public ChannelFuture disconnect() {
        throw new UnsupportedOperationException("Unimplemented method 'disconnect'");
    }

    @Override
    public ChannelFuture disconnect(ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'disconnect'");
    }

    @Override
    public ChannelFuture newFailedFuture(Throwable cause) {
        // No future or promise can be created here, voidPromise included. Netty helpers that ask
        // the channel for a promise fail with UnsupportedOperationException.
        throw new UnsupportedOperationException("Unimplemented method 'newFailedFuture'");
    }

    @Override
    public ChannelProgressivePromise newProgressivePromise() {
        throw new UnsupportedOperationException("Unimplemented method 'newProgressivePromise'");
    }

    @Override
    public ChannelPromise newPromise() {
        throw new UnsupportedOperationException("Unimplemented method 'newPromise'");
    }

    @Override
    public ChannelFuture newSucceededFuture() {
        throw new UnsupportedOperationException("Unimplemented method 'newSucceededFuture'");
    }

    @Override
    public ChannelPromise voidPromise() {
        throw new UnsupportedOperationException("Unimplemented method 'voidPromise'");
    }

    @Override
    public ChannelFuture write(Object msg) {
        // Both write and writeAndFlush throw instead of discarding the message, so nothing may be
        // sent through this channel. flush alone returns normally, and it does nothing.
        throw new UnsupportedOperationException("Unimplemented method 'write'");
    }

    @Override
    public ChannelFuture write(Object msg, ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'write'");
    }

    @Override
    public ChannelFuture writeAndFlush(Object msg) {
        throw new UnsupportedOperationException("Unimplemented method 'writeAndFlush'");
    }

    @Override
    public ChannelFuture writeAndFlush(Object msg, ChannelPromise promise) {
        throw new UnsupportedOperationException("Unimplemented method 'writeAndFlush'");
    }

    @Override
    public int compareTo(Channel o) {
        // Returns 0 for any argument, so sorted collections treat this channel as equal to every
        // other channel.
        return 0;
    }

    @Override
    public ByteBufAllocator alloc() {
        throw new UnsupportedOperationException("Unimplemented method 'alloc'");
    }

    @Override
    public long bytesBeforeUnwritable() {
        // Both buffer counters are fixed at 0. Together with isWritable being always true,
        // writability never changes.
        return 0;
    }

    @Override
    public long bytesBeforeWritable() {
        return 0;
    }

    @Override
    public ChannelFuture closeFuture() {
        throw new UnsupportedOperationException("Unimplemented method 'closeFuture'");
    }

    @Override
    public ChannelConfig config() {
        throw new UnsupportedOperationException("Unimplemented method 'config'");
    }

    @Override
    public EventLoop eventLoop() {
        // Each call builds a new FakeEventLoop, so two calls return distinct objects.
        return new FakeEventLoop();
    }

    @Override
    public Channel flush() {
        return this;
    }

    @Override
    public ChannelId id() {
        // Each call builds a new anonymous id. Its short and long text are both the fixed string
        // "FakeChannel", and its compareTo returns 0. It keeps Object.equals, so ids from separate
        // calls compare as 0 yet are not equal by equals.
        return new ChannelId() {
            @Override
            public String asShortText() {
                return "FakeChannel";
            }

            @Override
            public String asLongText() {
                return "FakeChannel";
            }

            @Override
            public int compareTo(ChannelId o) {
                return 0;
            }
        };
    }

    @Override
    public boolean isActive() {
        // The four status flags are constants, since nothing in this class closes or deregisters
        // the channel.
        return true;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public boolean isRegistered() {
        return true;
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public SocketAddress localAddress() {
        throw new UnsupportedOperationException("Unimplemented method 'localAddress'");
    }

    @Override
    public ChannelMetadata metadata() {
        throw new UnsupportedOperationException("Unimplemented method 'metadata'");
    }

    @Override
    public Channel parent() {
        // The parent is the channel itself, so following parent links from here leads back to this
        // same object.
        return this;
    }

    @Override
    public ChannelPipeline pipeline() {
        // Each call constructs a new FakeChannelPipeline bound to this channel. That pipeline
        // stores no handlers, so every call gives an empty pipeline whatever was added before.
        return new FakeChannelPipeline(this);
    }

    @Override
    public Channel read() {
        return this;
    }

    @Override
    public SocketAddress remoteAddress() {
        throw new UnsupportedOperationException("Unimplemented method 'remoteAddress'");
    }

    @Override
    public Unsafe unsafe() {
        throw new UnsupportedOperationException("Unimplemented method 'unsafe'");
    }

}
