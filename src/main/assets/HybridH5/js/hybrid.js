// 页面与原生的桥：window.android 的方法收一个 JSON 字符串；
// 原生的回复经 hbCallback(文本) 到来，按其 event 名交给页面的同名函数。
function callNative(method, args) {
	window.android[method](JSON.stringify(args || {}));
}

function hbCallback(text) {
	var reply = JSON.parse(text);
	var handler = window[reply.event];
	if (handler) {
		handler(reply.result.data, reply.result);
	}
}

function VZHBViewDidAppare() {
}

function VZHBViewDidDisappare() {
}

function queryParam(name) {
	var match = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
	return match ? decodeURIComponent(match[1]) : '';
}

function show(id, text) {
	document.getElementById(id).textContent = text;
}

function openPage(pageName, data) {
	callNative('VZHBNavigateTo', data ? { pageName: pageName, data: data } : { pageName: pageName });
}
