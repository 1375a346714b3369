/*
 * Runs an external program through Runtime.exec and returns the lines it writes to standard error,
 * not standard output, as a list. The string form splits on whitespace and passes the tokens to
 * the array form. The array form starts the process, drains standard output on a separate thread,
 * reads standard error to its end, then waits for the process to exit. A null result means exec or
 * stream setup threw, or the wait was interrupted, and the exit code is never reported.
 */
package com.pelmezo.android.stb.util.system;

import com.pelmezo.android.stb.util.log.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 用于执行Shell命令的类
 */
public class ExecShell
{
	public final static String TAG = ExecShell.class.getSimpleName();

	/**
	 * 使用一行字符串执行Shell命令,到指定对象中，详见方法：executeCommand()
	 * 
	 * @param shellString
	 *            完整的Shell命令
	 * @return 执行结果存放的对象
	 */
	public static ArrayList<String> executeCommand(String shellString)
	{

		// Runs of whitespace split the string with no quote handling, so echo "a b" becomes the
		// tokens echo, "a and b".
		Pattern trim_pattern = Pattern.compile("\\s+");
		// 将shell字符串拆分成shell字符串数组形式
		String[] args = trim_pattern.split(shellString);

		return executeCommand(args);
	}

	/**
	 * 使用字符串数组执行Shell命令,到指定对象中
	 * 
	 * @param args
	 *            Shell字符串的分割后的字符串数组
	 * @return 执行结果存放的对象
	 */
	public static ArrayList<String> executeCommand(String[] args)
	{
		ArrayList<String> fullResponse = new ArrayList<String>();
		Process localProcess = null;

		try
		{
			// 执行Shell命令
			localProcess = Runtime.getRuntime().exec(args);
			// The output is read and dropped on its own thread, so a full pipe never stops the
			// command.
			final InputStream output = localProcess.getInputStream();
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					byte[] buffer = new byte[4096];
					try
					{
						while (output.read(buffer) != -1) {}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}).start();
		}
		catch (Exception e)
		{
			return null;
		}

		@SuppressWarnings("unused")
		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(localProcess.getOutputStream()));
		// Reading standard error here blocks until readLine returns null, which happens once the
		// process closes that stream, so the list is complete before waitFor.
		BufferedReader in = new BufferedReader(new InputStreamReader(localProcess.getErrorStream()));

		String response = null;
		try
		{
			while (true)
			{
				response = in.readLine();
				if (response == null) break;
				fullResponse.add(response);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			//等待Shell执行完成
			localProcess.waitFor();
		}
		catch (InterruptedException e)
		{
			// Lines already collected are dropped when the wait is interrupted.
			return null;
		}

		Logger.debug(TAG, "–> Full response was: " + fullResponse);

		return fullResponse;
	}
}
