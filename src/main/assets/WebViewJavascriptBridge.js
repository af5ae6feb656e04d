// JS side of the ict:// bridge, injected by BridgeWebViewClient.onPageFinished.
// BridgeUtil drops these comment lines and joins the rest into one line, so every statement ends with ';'.
// Page -> native: callHandler queues {handlerName, data, callbackId} and signals ict://__QUEUE_MESSAGE__/;
// native then calls _fetchQueue, which hands the queue back as ict://return/_fetchQueue/<JSON>.
// Native -> page: _handleMessageFromNative('<JSON>') carries {responseId, responseData} for a callback,
// or {handlerName, data, callbackId} for a handler the page registered.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var outbox = [];
    var handlers = {};
    var callbacks = {};
    var defaultHandler = null;
    var nextId = 1;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);

    function post(message, onAnswer) {
        if (onAnswer) {
            message.callbackId = 'cb_' + (nextId++) + '_' + new Date().getTime();
            callbacks[message.callbackId] = onAnswer;
        }
        outbox.push(message);
        frame.src = 'ict://__QUEUE_MESSAGE__/';
    }

    function fetchQueue() {
        var json = JSON.stringify(outbox);
        outbox = [];
        frame.src = 'ict://return/_fetchQueue/' + encodeURIComponent(json);
    }

    function handleMessageFromNative(json) {
        var message = JSON.parse(json);
        if (message.responseId) {
            var onAnswer = callbacks[message.responseId];
            if (onAnswer) {
                onAnswer(message.responseData);
            }
            return;
        }
        var reply = function () {};
        if (message.callbackId) {
            var id = message.callbackId;
            reply = function (data) {
                post({responseId: id, responseData: data});
            };
        }
        var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;
        if (handler) {
            handler(message.data, reply);
        }
    }

    window.WebViewJavascriptBridge = {
        init: function (handler) {
            defaultHandler = handler;
        },
        send: function (data, onAnswer) {
            post({data: data}, onAnswer);
        },
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, onAnswer) {
            post({handlerName: name, data: data}, onAnswer);
        },
        _fetchQueue: fetchQueue,
        _handleMessageFromNative: handleMessageFromNative
    };
    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    ready.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(ready);
})();
