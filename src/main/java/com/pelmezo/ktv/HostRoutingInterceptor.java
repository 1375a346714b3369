/*
 * Rewrites where a request goes when it carries an urlname header: the header is always removed,
 * and when its first value is "hbeat" the URL's scheme, host and port are swapped for those of a
 * fixed heartbeat server. Other header values are forwarded with only the header stripped, and
 * requests without the header pass through unchanged.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import java.util.List;

/**
 * 根据请求头 urlname 替换请求地址的 scheme、host 和 port，URL 的其余部分保持不变
 */
public class HostRoutingInterceptor implements RequestInterceptor {

  @Override
  public ClientResponse intercept(RequestChain chain) throws IOException {
    ClientRequest request = chain.request();
    RequestUrl httpUrl = request.url();

    ClientRequest.RequestBuilder requestBuilder = request.newBuilder();

    // 获取header的路由信息
    List<String> routes = request.headers("urlname");

    if(null != routes && routes.size() > 0){
      // 移除header中的路由信息
      requestBuilder.removeHeader("urlname");

      // 获取真正路由地址
      String urlName = routes.get(0);

      RequestUrl httpUrl1 = null;
      if ("hbeat".equals(urlName)) {
        httpUrl1 = RequestUrl.parse("http://heartbeat-server.example/");
      }

      if (httpUrl1 == null) {
        return chain.proceed(requestBuilder.build());
      }

      // Starting from the original URL keeps its path and the rest intact, because only the three
      // endpoint parts are overwritten.
      RequestUrl.Builder newBuilder = httpUrl.newBuilder();
      newBuilder.scheme(httpUrl1.scheme());
      newBuilder.host(httpUrl1.host());
      newBuilder.port(httpUrl1.port());

      RequestUrl newUrl = newBuilder.build();
      requestBuilder.url(newUrl);
      ClientRequest newRequest = requestBuilder.build();
      KtvLog.log("current url ---> ：" + newUrl.urlString());

      return chain.proceed(newRequest);
    }

    return chain.proceed(request);
  }
}
