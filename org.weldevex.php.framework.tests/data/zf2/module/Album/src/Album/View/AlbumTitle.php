<?php
namespace Album\View;

class AlbumTitle
{
	public function __invoke($album)
	{
	}
}
